/*
 * Dagger subcomponent that injects either post-paid payment activity, built through Builder with a
 * PostPaidPaymentModule holding that screen's view.
 */
package li;

import com.galvador.wallet.ui.payment.postPaid.PostPaidPaymentActivity;
import com.galvador.wallet.ui.payment.postPaid.germany.PostPaidPaymentDEActivity;

import dagger.Subcomponent;

@Subcomponent(modules = PostPaidPaymentModule.class)
public interface PostPaidPaymentComponent {

    void inject(PostPaidPaymentActivity activity);

    void inject(PostPaidPaymentDEActivity activity);

    /**
     * module() has to be set before build(), because the module has no no-argument constructor
     * that Dagger could use.
     */
    @Subcomponent.Builder
    interface Builder {
        Builder module(PostPaidPaymentModule module);

        PostPaidPaymentComponent build();
    }
}
