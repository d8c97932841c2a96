/*
 * Dagger module that returns the VerifyPinView it was constructed with to VerifyPinPresenter's
 * injection.
 */
package verifypindi;

import verifypin.VerifyPinView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the VerifyPin screen's presenter its view.
 */
@Module
public class VerifyPinModule {

    private final VerifyPinView view;

    public VerifyPinModule(VerifyPinView view) {
        this.view = view;
    }

    @Provides
    VerifyPinView provideView() {
        return view;
    }
}
