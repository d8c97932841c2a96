/*
 * Dagger subcomponent that injects EmailConfirmationActivity from its view module and the animator
 * module. The builder takes the EmailConfirmationModule, which is built from the activity.
 */
package fd;

import com.galvador.wallet.ui.auth.emailConfirmation.EmailConfirmationActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {EmailConfirmationModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface EmailConfirmationComponent {

    void inject(EmailConfirmationActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(EmailConfirmationModule module);

        EmailConfirmationComponent build();
    }
}
