/*
 * Dagger subcomponent that injects CreatePasswordActivity from CreatePasswordModule and
 * AnimatorModule; its Builder must be given the module instance, which holds the activity, before
 * build.
 */
package dd;

import com.galvador.wallet.ui.auth.createPassword.CreatePasswordActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {CreatePasswordModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface CreatePasswordComponent {

    void inject(CreatePasswordActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(CreatePasswordModule module);

        CreatePasswordComponent build();
    }
}
