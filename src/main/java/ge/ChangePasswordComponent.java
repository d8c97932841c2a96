/*
 * Dagger subcomponent that injects ChangePasswordActivity; the builder's module call supplies the
 * ChangePasswordModule that provides its view.
 */
package ge;

import com.galvador.wallet.ui.changePassword.ChangePasswordActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ChangePasswordModule.class)
public interface ChangePasswordComponent {

    void inject(ChangePasswordActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ChangePasswordModule module);

        ChangePasswordComponent build();
    }
}
