package injection;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

/**
 * Local storage: the app's preferences. Classes with an @Inject constructor need no entry here.
 */
@Module
public class StorageModule {

    @Provides
    SharedPreferences provideSharedPreferences(Context context) {
        return context.getSharedPreferences("wallet", Context.MODE_PRIVATE);
    }
}
