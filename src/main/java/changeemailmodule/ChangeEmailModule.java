/*
 * Binds ChangeEmailActivity as the ChangeEmailView that ChangeEmailPresenter receives, which ties
 * the presenter's calls to that screen.
 */
package changeemailmodule;

import com.galvador.wallet.ui.changeEmail.ChangeEmailActivity;

import dagger.Module;
import dagger.Provides;
import changeemail.ChangeEmailView;

/**
 * The ChangeEmailActivity screen as its presenter's view.
 */
@Module
public class ChangeEmailModule {

    private final ChangeEmailActivity activity;

    public ChangeEmailModule(ChangeEmailActivity activity) {
        this.activity = activity;
    }

    @Provides
    ChangeEmailView provideView() {
        // The activity itself is the view, so it must implement ChangeEmailView.
        return activity;
    }
}
