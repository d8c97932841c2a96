/*
 * Returning the activity as SelectSimEmailView works because its type implements that interface;
 * every injection gets the same instance passed to the constructor.
 */
package selectsimmodule;

import com.galvador.wallet.ui.changeEmail.selectSim.SelectSimEmailActivity;

import dagger.Module;
import dagger.Provides;
import selectsim.SelectSimEmailView;

/**
 * The SelectSimEmailActivity screen as its presenter's view.
 */
@Module
public class SelectSimEmailModule {

    private final SelectSimEmailActivity activity;

    public SelectSimEmailModule(SelectSimEmailActivity activity) {
        this.activity = activity;
    }

    @Provides
    SelectSimEmailView provideView() {
        return activity;
    }
}
