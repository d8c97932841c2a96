/*
 * A Dagger module that supplies the activity it was given wherever a CreateAccountMainInfoView is
 * injected, such as into the presenter.
 */
package createaccountdi;

import com.galvador.wallet.ui.auth.createAccount.CreateAccountMainInfoActivity;

import createaccount.CreateAccountMainInfoView;
import dagger.Module;
import dagger.Provides;

/**
 * The CreateAccountMainInfoActivity screen as its presenter's view.
 */
@Module
public class CreateAccountMainInfoModule {

    private final CreateAccountMainInfoActivity activity;

    public CreateAccountMainInfoModule(CreateAccountMainInfoActivity activity) {
        this.activity = activity;
    }

    @Provides
    CreateAccountMainInfoView provideView() {
        return activity;
    }
}
