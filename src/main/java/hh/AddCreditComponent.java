/*
 * Dagger subcomponent that injects AddCreditActivity using AddCreditModule, which its builder must
 * receive before build is called.
 */
package hh;

import com.galvador.wallet.ui.payment.addCredit.AddCreditActivity;

import dagger.Subcomponent;

@Subcomponent(modules = AddCreditModule.class)
public interface AddCreditComponent {

    void inject(AddCreditActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(AddCreditModule module);

        AddCreditComponent build();
    }
}
