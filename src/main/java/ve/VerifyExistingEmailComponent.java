/*
 * Dagger subcomponent that injects VerifyExistingEmailActivity from VerifyExistingEmailModule and
 * AnimatorModule; its builder needs the module, which carries the activity, before build.
 */
package ve;

import com.galvador.wallet.ui.emailVerification.verifyExistingEmail.VerifyExistingEmailActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {VerifyExistingEmailModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface VerifyExistingEmailComponent {

    void inject(VerifyExistingEmailActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(VerifyExistingEmailModule module);

        VerifyExistingEmailComponent build();
    }
}
