/*
 * Dagger module that keeps the RetentionPaymentView it is built with and returns that same
 * instance to RetentionPaymentPresenter's constructor.
 */
package retentioninjection;

import dagger.Module;
import dagger.Provides;
import retentionpayment.RetentionPaymentView;

/**
 * The retention offer's screen as its presenter's view.
 */
@Module
public class RetentionPaymentModule {

    private final RetentionPaymentView view;

    public RetentionPaymentModule(RetentionPaymentView view) {
        this.view = view;
    }

    @Provides
    RetentionPaymentView provideView() {
        return view;
    }
}
