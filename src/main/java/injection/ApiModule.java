package injection;

import android.content.Context;

import com.galvador.wallet.R;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * The wallet API: its address is a setting (R.string.api_base_url). Classes with an @Inject
 * constructor need no entry here.
 */
@Module
public class ApiModule {

    @Provides
    @Named("api.base.url")
    String provideApiBaseUrl(Context context) {
        return context.getString(R.string.api_base_url);
    }
}
