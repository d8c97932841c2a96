package injection;

import android.content.Context;
import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

/**
 * Repositories over the API and the stores, and the app's resources they read texts from.
 * Classes with an @Inject constructor need no entry here.
 */
@Module
public class RepositoryModule {

    @Provides
    Resources provideResources(Context context) {
        return context.getResources();
    }
}
