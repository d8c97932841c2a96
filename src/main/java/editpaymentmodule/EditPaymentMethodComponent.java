/*
 * Dagger subcomponent that injects EditPaymentMethodActivity from the page's view module and the
 * payment activity module. The builder takes the module instances, and EditPaymentMethodModule has
 * no no-argument constructor, so it must be passed before build.
 */
package editpaymentmodule;

import com.galvador.wallet.ui.payment.editPaymentMethod.EditPaymentMethodActivity;

import dagger.Subcomponent;
import paymentmodule.PaymentActivityModule;

@Subcomponent(modules = {EditPaymentMethodModule.class, PaymentActivityModule.class})
public interface EditPaymentMethodComponent {

    void inject(EditPaymentMethodActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder editPaymentMethodModule(EditPaymentMethodModule module);

        Builder paymentActivityModule(PaymentActivityModule module);

        EditPaymentMethodComponent build();
    }
}
