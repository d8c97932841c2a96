package injection;

import android.os.Handler;
import android.os.Looper;

import dagger.Module;
import dagger.Provides;

/**
 * What presenters share: the main-thread handler they post their results to. Classes with an
 * @Inject constructor need no entry here.
 */
@Module
public class PresenterModule {

    @Provides
    Handler provideMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
