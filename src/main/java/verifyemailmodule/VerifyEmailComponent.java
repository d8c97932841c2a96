/*
 * Dagger subcomponent that injects VerifyEmailActivity from VerifyEmailModule and AnimatorModule;
 * its builder needs the module, which carries the activity, before build.
 */
package verifyemailmodule;

import com.galvador.wallet.ui.auth.verifyEmail.VerifyEmailActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {VerifyEmailModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface VerifyEmailComponent {

    void inject(VerifyEmailActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(VerifyEmailModule module);

        VerifyEmailComponent build();
    }
}
