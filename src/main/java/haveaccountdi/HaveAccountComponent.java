/*
 * Dagger subcomponent that fills the welcome activity's injected fields from HaveAccountModule and
 * AnimatorModule; its builder takes the module instance before build.
 */
package haveaccountdi;

import com.galvador.wallet.ui.auth.haveAccount.DoYouHaveAccountActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {HaveAccountModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface HaveAccountComponent {

    void inject(DoYouHaveAccountActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(HaveAccountModule module);

        HaveAccountComponent build();
    }
}
