/*
 * A Dagger subcomponent that injects the sign-up activity from its screen module and the animator
 * module.
 */
package createaccountdi;

import com.galvador.wallet.ui.auth.createAccount.CreateAccountMainInfoActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {CreateAccountMainInfoModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface CreateAccountMainInfoComponent {

    void inject(CreateAccountMainInfoActivity activity);

    @Subcomponent.Builder
    interface Builder {
        /**
         * Must be called before build, because the module carries the activity and has no
         * no-argument constructor.
         */
        Builder module(CreateAccountMainInfoModule module);

        CreateAccountMainInfoComponent build();
    }
}
