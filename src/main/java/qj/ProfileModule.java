/*
 * Dagger module that returns the ProfileActivity it was built with whenever a ProfileView is
 * requested in its component.
 */
package qj;

import com.galvador.wallet.ui.profile.ProfileActivity;

import dagger.Module;
import dagger.Provides;
import lj.ProfileView;

@Module
public class ProfileModule {

    private final ProfileActivity activity;

    public ProfileModule(ProfileActivity activity) {
        this.activity = activity;
    }

    @Provides
    ProfileView provideView() {
        return activity;
    }
}
