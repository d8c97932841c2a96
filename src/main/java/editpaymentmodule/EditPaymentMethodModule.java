/*
 * Dagger module that gives the view instance from its constructor to anything injected with
 * EditPaymentMethodView, such as EditPaymentMethodPresenter.
 */
package editpaymentmodule;

import dagger.Module;
import dagger.Provides;
import editpayment.EditPaymentMethodView;

/**
 * The saved method's page as its presenter's view.
 */
@Module
public class EditPaymentMethodModule {

    private final EditPaymentMethodView view;

    public EditPaymentMethodModule(EditPaymentMethodView view) {
        this.view = view;
    }

    @Provides
    EditPaymentMethodView provideView() {
        return view;
    }
}
