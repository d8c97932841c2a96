package injection;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;

import dagger.Module;
import dagger.Provides;

/**
 * The wallet API operations, from the API client. Classes with an @Inject constructor need no
 * entry here.
 */
@Module
public class ApiModule {

    @Provides
    WalletApi provideWalletApi(ApiClient client) {
        return client.api();
    }
}
