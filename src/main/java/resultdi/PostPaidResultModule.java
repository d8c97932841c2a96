package resultdi;

import dagger.Module;
import dagger.Provides;
import postpaidresult.PostPaidPaymentResultView;

/**
 * The outcome screen of a move to post-paid's payment as its presenter's view.
 */
@Module
public class PostPaidResultModule {

    private final PostPaidPaymentResultView view;

    public PostPaidResultModule(PostPaidPaymentResultView view) {
        this.view = view;
    }

    @Provides
    PostPaidPaymentResultView provideView() {
        return view;
    }
}
