/*
 * Dagger subcomponent injecting ProfileActivity; its builder must be given a ProfileModule before
 * build, since that module needs the activity.
 */
package qj;

import com.galvador.wallet.ui.profile.ProfileActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ProfileModule.class)
public interface ProfileComponent {

    void inject(ProfileActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder profileModule(ProfileModule module);

        ProfileComponent build();
    }
}
