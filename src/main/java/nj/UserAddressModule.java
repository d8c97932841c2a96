/*
 * Dagger module that returns the UserAddressActivity it was constructed with wherever a
 * UserAddressView is needed, such as in UserAddressPresenter's constructor.
 */
package nj;

import com.galvador.wallet.ui.profile.address.UserAddressActivity;

import dagger.Module;
import dagger.Provides;
import mj.UserAddressView;

@Module
public class UserAddressModule {

    private final UserAddressActivity activity;

    public UserAddressModule(UserAddressActivity activity) {
        this.activity = activity;
    }

    @Provides
    UserAddressView provideView() {
        return activity;
    }
}
