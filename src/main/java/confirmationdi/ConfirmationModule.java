package confirmationdi;

import dagger.Module;
import dagger.Provides;
import postpaidconfirmation.PostPaidConfirmationView;

/**
 * The confirmation screen of a German move to post-paid as its presenter's view.
 */
@Module
public class ConfirmationModule {

    private final PostPaidConfirmationView view;

    public ConfirmationModule(PostPaidConfirmationView view) {
        this.view = view;
    }

    @Provides
    PostPaidConfirmationView provideView() {
        return view;
    }
}
