/*
 * Dagger subcomponent that injects ForgotPasswordActivity from ForgotPasswordModule and
 * AnimatorModule; only the former is handed to the builder, through module.
 */
package forgotpassworddi;

import com.galvador.wallet.ui.auth.forgot.ForgotPasswordActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {ForgotPasswordModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface ForgotPasswordComponent {

    void inject(ForgotPasswordActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ForgotPasswordModule module);

        ForgotPasswordComponent build();
    }
}
