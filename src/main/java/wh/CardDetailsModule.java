/*
 * Dagger module that exposes the activity it was built with as the CardDetailsView, so the
 * presenter reaches that activity only through the interface.
 */
package wh;

import com.galvador.wallet.ui.payment.cardDetails.CardDetailsActivity;
import com.galvador.wallet.ui.payment.cardDetails.CardDetailsView;

import dagger.Module;
import dagger.Provides;

/**
 * The card payment screen as its presenter's view.
 */
@Module
public class CardDetailsModule {

    private final CardDetailsActivity activity;

    public CardDetailsModule(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Provides
    CardDetailsView provideView() {
        return activity;
    }
}
