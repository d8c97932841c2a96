/*
 * Dagger subcomponent that injects PostPaidPaymentSepaActivity; its builder must receive a
 * PostPaidPaymentSepaModule, which supplies the view, before build is called.
 */
package sepainjection;

import com.galvador.wallet.ui.payment.postPaid.sepa.PostPaidPaymentSepaActivity;

import dagger.Subcomponent;

@Subcomponent(modules = PostPaidPaymentSepaModule.class)
public interface PostPaidPaymentSepaComponent {

    void inject(PostPaidPaymentSepaActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(PostPaidPaymentSepaModule module);

        PostPaidPaymentSepaComponent build();
    }
}
