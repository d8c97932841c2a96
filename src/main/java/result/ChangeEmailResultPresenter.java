package result;

import android.app.Activity;

import javax.inject.Inject;

import zb.Navigator;

/**
 * Closes the result of a change of e-mail address, back to the wallet.
 */
public class ChangeEmailResultPresenter {

    private final ChangeEmailResultView view;
    private final Activity activity;
    private final Navigator navigator;

    @Inject
    public ChangeEmailResultPresenter(ChangeEmailResultView view, Activity activity, Navigator navigator) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
    }

    public void close() {
        navigator.openMain(activity);
        view.finish();
    }
}
