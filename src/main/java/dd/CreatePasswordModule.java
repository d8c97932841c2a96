/*
 * Supplies the CreatePasswordActivity passed to the constructor wherever a CreatePasswordView is
 * injected, so the activity itself acts as its presenter's view.
 */
package dd;

import com.galvador.wallet.ui.auth.createPassword.CreatePasswordActivity;

import cd.CreatePasswordView;
import dagger.Module;
import dagger.Provides;

/**
 * The CreatePasswordActivity screen as its presenter's view.
 */
@Module
public class CreatePasswordModule {

    private final CreatePasswordActivity activity;

    public CreatePasswordModule(CreatePasswordActivity activity) {
        this.activity = activity;
    }

    @Provides
    CreatePasswordView provideView() {
        return activity;
    }
}
