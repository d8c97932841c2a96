/*
 * Dagger subcomponent that injects the payment methods activity from two modules, one supplying
 * its view and one its dialog host. Neither module has a no-argument constructor, so both must be
 * set on the builder before build().
 */
package paymentmodule;

import com.galvador.wallet.ui.payment.paymentMethods.PaymentMethodsActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {PaymentMethodsModule.class, PaymentActivityModule.class})
public interface PaymentMethodsComponent {

    void inject(PaymentMethodsActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder paymentMethodsModule(PaymentMethodsModule module);

        Builder paymentActivityModule(PaymentActivityModule module);

        PaymentMethodsComponent build();
    }
}
