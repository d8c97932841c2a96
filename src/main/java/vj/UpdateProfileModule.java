/*
 * Dagger module that hands the activity it was built with to the graph as the UpdateProfileView
 * its dependents ask for.
 */
package vj;

import com.galvador.wallet.ui.profile.update.germany.UpdateProfileDeActivity;

import dagger.Module;
import dagger.Provides;
import profileupdate.UpdateProfileView;

@Module
public class UpdateProfileModule {

    private final UpdateProfileDeActivity activity;

    public UpdateProfileModule(UpdateProfileDeActivity activity) {
        this.activity = activity;
    }

    @Provides
    UpdateProfileView provideView() {
        return activity;
    }
}
