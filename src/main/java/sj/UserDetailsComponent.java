/*
 * Dagger subcomponent that injects a UserDetailsActivity, built through its Builder from a
 * UserDetailsModule that must be supplied before build().
 */
package sj;

import com.galvador.wallet.ui.profile.details.UserDetailsActivity;

import dagger.Subcomponent;

@Subcomponent(modules = UserDetailsModule.class)
public interface UserDetailsComponent {

    void inject(UserDetailsActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(UserDetailsModule module);

        UserDetailsComponent build();
    }
}
