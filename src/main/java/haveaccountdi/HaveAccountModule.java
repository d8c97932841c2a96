/*
 * Dagger module that hands the activity it was constructed with to the graph as the
 * HaveAccountView of the welcome presenter.
 */
package haveaccountdi;

import com.galvador.wallet.ui.auth.haveAccount.DoYouHaveAccountActivity;

import dagger.Module;
import dagger.Provides;
import haveaccount.HaveAccountView;

@Module
public class HaveAccountModule {

    private final DoYouHaveAccountActivity activity;

    public HaveAccountModule(DoYouHaveAccountActivity activity) {
        this.activity = activity;
    }

    @Provides
    HaveAccountView provideView() {
        return activity;
    }
}
