package sepainjection;

import dagger.Module;
import dagger.Provides;
import postpaidsepa.PostPaidPaymentSepaView;

/**
 * The SEPA mandate screen of a German move to post-paid as its presenter's view.
 */
@Module
public class PostPaidPaymentSepaModule {

    private final PostPaidPaymentSepaView view;

    public PostPaidPaymentSepaModule(PostPaidPaymentSepaView view) {
        this.view = view;
    }

    @Provides
    PostPaidPaymentSepaView provideView() {
        return view;
    }
}
