/*
 * Dagger subcomponent that injects UserAddressActivity. Its builder takes a UserAddressModule
 * through userAddressModule before build.
 */
package nj;

import com.galvador.wallet.ui.profile.address.UserAddressActivity;

import dagger.Subcomponent;

@Subcomponent(modules = UserAddressModule.class)
public interface UserAddressComponent {

    void inject(UserAddressActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder userAddressModule(UserAddressModule module);

        UserAddressComponent build();
    }
}
