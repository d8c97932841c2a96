/*
 * Dagger subcomponent that injects PostPaidConfirmationDeActivity using ConfirmationModule's view;
 * the builder must be given that module before build().
 */
package confirmationdi;

import com.galvador.wallet.ui.payment.postPaid.confirmation.PostPaidConfirmationDeActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ConfirmationModule.class)
public interface PostPaidConfirmationComponent {

    void inject(PostPaidConfirmationDeActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ConfirmationModule module);

        PostPaidConfirmationComponent build();
    }
}
