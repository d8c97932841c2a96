package injection;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.Module;
import dagger.Provides;

/**
 * Network clients (OkHttp, the API client) and the system's connectivity service. Classes with an
 * @Inject constructor need no entry here.
 */
@Module
public class NetworkModule {

    @Provides
    ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
