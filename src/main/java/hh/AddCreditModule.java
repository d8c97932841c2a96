/*
 * Dagger module holding the activity it was built with and returning that same instance whenever
 * the graph asks for an AddCreditView.
 */
package hh;

import com.galvador.wallet.ui.payment.addCredit.AddCreditActivity;

import dagger.Module;
import dagger.Provides;
import gh.AddCreditView;

/**
 * The add-credit screen as its presenter's view.
 */
@Module
public class AddCreditModule {

    private final AddCreditActivity activity;

    public AddCreditModule(AddCreditActivity activity) {
        this.activity = activity;
    }

    @Provides
    AddCreditView provideView() {
        return activity;
    }
}
