/*
 * Dagger subcomponent that injects an AddressFinderActivity; its builder must be given an
 * AddressFinderModule, which supplies that activity as the view.
 */
package addressmodule;

import com.galvador.wallet.ui.profile.addressFinder.AddressFinderActivity;

import dagger.Subcomponent;

@Subcomponent(modules = AddressFinderModule.class)
public interface AddressFinderComponent {

    void inject(AddressFinderActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(AddressFinderModule module);

        AddressFinderComponent build();
    }
}
