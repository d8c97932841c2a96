/*
 * Changes the password once the form validates. Progress shows while ApiCalls runs the request.
 * Success shows a toast and closes the screen, and an error passes its HTTP code and body to the
 * view.
 */
package fe;

import android.app.Activity;
import android.widget.Toast;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.UpdatePasswordData;
import com.galvador.wallet.ui.auth.ApiCalls;

import javax.inject.Inject;

/**
 * Changes the signed-in user's password; the backend checks the current one (400 when wrong).
 */
public class ChangePasswordPresenter {

    private final ChangePasswordView view;
    private final Activity activity;
    private final WalletApi api;

    @Inject
    public ChangePasswordPresenter(ChangePasswordView view, Activity activity, WalletApi api) {
        this.view = view;
        this.activity = activity;
        this.api = api;
    }

    public void changePassword(String currentPassword, String newPassword) {
        // An invalid form sends nothing and shows no progress.
        if (!view.getFormValidation().validate()) {
            return;
        }
        view.showProgress();
        // The reply itself is ignored; only success or failure decides what follows.
        ApiCalls.run(() -> ApiClient.execute(api.changePassword(new UpdatePasswordData(currentPassword, newPassword))), ignored -> {
            view.hideProgress();
            Toast.makeText(activity, R.string.change_password_success, Toast.LENGTH_SHORT).show();
            view.closeScreen();
        }, error -> {
            view.hideProgress();
            view.onHttpError(error.getCode(), ApiCalls.body(error));
        });
    }
}
