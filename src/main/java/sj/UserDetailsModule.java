/*
 * Binds the UserDetailsActivity given at construction as the UserDetailsView, so anything injected
 * with that view calls back into the same activity.
 */
package sj;

import com.galvador.wallet.ui.profile.details.UserDetailsActivity;

import dagger.Module;
import dagger.Provides;
import rj.UserDetailsView;

@Module
public class UserDetailsModule {

    private final UserDetailsActivity activity;

    public UserDetailsModule(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Provides
    UserDetailsView provideView() {
        return activity;
    }
}
