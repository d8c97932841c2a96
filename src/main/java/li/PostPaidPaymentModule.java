package li;

import dagger.Module;
import dagger.Provides;

/**
 * The payment screen of a move to post-paid as its presenter's view: the Dutch screen
 * (ii.PostPaidPaymentView) or the German one (postpaidpayment.PostPaidPaymentView).
 */
@Module
public class PostPaidPaymentModule {

    private final ii.PostPaidPaymentView view;
    private final postpaidpayment.PostPaidPaymentView germanView;

    public PostPaidPaymentModule(ii.PostPaidPaymentView view) {
        this.view = view;
        this.germanView = null;
    }

    public PostPaidPaymentModule(postpaidpayment.PostPaidPaymentView germanView) {
        this.view = null;
        this.germanView = germanView;
    }

    @Provides
    ii.PostPaidPaymentView provideView() {
        return view;
    }

    @Provides
    postpaidpayment.PostPaidPaymentView provideGermanView() {
        return germanView;
    }
}
