/*
 * Dagger subcomponent injecting PostPaidPaymentResultActivity with PostPaidResultModule; the
 * builder must be handed that module, built around the screen's view, before build.
 */
package resultdi;

import com.galvador.wallet.ui.payment.postPaid.result.PostPaidPaymentResultActivity;

import dagger.Subcomponent;

@Subcomponent(modules = PostPaidResultModule.class)
public interface PostPaidResultComponent {

    void inject(PostPaidPaymentResultActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(PostPaidResultModule module);

        PostPaidResultComponent build();
    }
}
