/*
 * Dagger subcomponent that injects CardDetailsActivity; its builder needs a CardDetailsModule
 * before build().
 */
package wh;

import com.galvador.wallet.ui.payment.cardDetails.CardDetailsActivity;

import dagger.Subcomponent;

@Subcomponent(modules = CardDetailsModule.class)
public interface CardDetailsComponent {

    void inject(CardDetailsActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(CardDetailsModule module);

        CardDetailsComponent build();
    }
}
