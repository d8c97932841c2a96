/*
 * Dagger subcomponent injecting RetentionPaymentActivity with RetentionPaymentModule; the builder
 * must be handed that module, built around the screen's view, before build.
 */
package retentioninjection;

import com.galvador.wallet.ui.payment.retention.RetentionPaymentActivity;

import dagger.Subcomponent;

@Subcomponent(modules = RetentionPaymentModule.class)
public interface RetentionPaymentComponent {

    void inject(RetentionPaymentActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(RetentionPaymentModule module);

        RetentionPaymentComponent build();
    }
}
