/*
 * Dagger module that keeps the activity it was built with and hands that same activity to the
 * graph wherever an AddressFinderView is injected.
 */
package addressmodule;

import addresslookup.AddressFinderView;
import com.galvador.wallet.ui.profile.addressFinder.AddressFinderActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class AddressFinderModule {

    private final AddressFinderActivity activity;

    public AddressFinderModule(AddressFinderActivity activity) {
        this.activity = activity;
    }

    @Provides
    AddressFinderView provideView() {
        return activity;
    }
}
