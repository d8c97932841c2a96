/*
 * Dagger subcomponent that injects ResetPasswordActivity, using ResetPasswordModule for its view
 * and the auth AnimatorModule. Its builder needs the ResetPasswordModule instance.
 */
package nd;

import com.galvador.wallet.ui.auth.reset.ResetPasswordActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {ResetPasswordModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface ResetPasswordComponent {

    void inject(ResetPasswordActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ResetPasswordModule module);

        ResetPasswordComponent build();
    }
}
