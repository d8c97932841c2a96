/*
 * Dagger subcomponent in PaymentScope that injects PaymentActivity. Its builder takes
 * PaymentModule and AutoTopUpModule, each of which supplies the activity as a view, plus
 * HybridPaymentModule. Scoped objects live as long as this component.
 */
package zh;

import com.galvador.wallet.ui.payment.PaymentActivity;

import dagger.Subcomponent;
import gi.HybridPaymentModule;

@PaymentScope
@Subcomponent(modules = {PaymentModule.class, AutoTopUpModule.class, HybridPaymentModule.class})
public interface PaymentComponent {

    void inject(PaymentActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder paymentModule(PaymentModule module);

        Builder autoTopUpModule(AutoTopUpModule module);

        Builder hybridPaymentModule(HybridPaymentModule module);

        PaymentComponent build();
    }
}
