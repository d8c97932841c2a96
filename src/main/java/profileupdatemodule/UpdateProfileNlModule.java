/*
 * Dagger module that supplies the Dutch activity, given through the constructor, wherever an
 * UpdateProfileView is injected, such as into UpdateProfilePresenter.
 */
package profileupdatemodule;

import com.galvador.wallet.ui.profile.update.netherlands.UpdateProfileNlActivity;

import dagger.Module;
import dagger.Provides;
import profileupdate.UpdateProfileView;

@Module
public class UpdateProfileNlModule {

    private final UpdateProfileNlActivity activity;

    public UpdateProfileNlModule(UpdateProfileNlActivity activity) {
        this.activity = activity;
    }

    @Provides
    UpdateProfileView provideView() {
        return activity;
    }
}
