package injection;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Data of the signed-in user and how it is read and written (Gson). Classes with an @Inject
 * constructor need no entry here.
 */
@Module
public class DataModule {

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }
}
