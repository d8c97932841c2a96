/*
 * Dagger subcomponent injecting ChangeEmailConfirmationActivity. Its module has only an
 * activity-taking constructor, so module() must be called before build(), which otherwise throws.
 */
package confirmationmodule;

import com.galvador.wallet.ui.changeEmailConfirmation.ChangeEmailConfirmationActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ChangeEmailConfirmationModule.class)
public interface ChangeEmailConfirmationComponent {

    void inject(ChangeEmailConfirmationActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ChangeEmailConfirmationModule module);

        ChangeEmailConfirmationComponent build();
    }
}
