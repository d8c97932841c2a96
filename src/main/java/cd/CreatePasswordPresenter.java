package cd;

import android.app.Activity;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.RegistrationDataV2;
import com.galvador.wallet.ui.auth.ApiCalls;
import com.galvador.wallet.ui.auth.DeviceChecks;
import com.galvador.wallet.ui.auth.GuestTopUp;

import java.util.Calendar;

import javax.inject.Inject;

import config.ConfigurationManager;
import zb.Navigator;

/**
 * The last step of signing up: the password of the account whose e-mail address and number the
 * screen before took ("ex.email", "ex.msisdn"). The account is made, then signed in from the
 * log-in screen, which goes on to confirm this device by a code texted to the number.
 */
public class CreatePasswordPresenter {

    /** The log-in screen answers this when the user signed in there instead. */
    public static final int RESULT_LOGGED_IN = 100;
    private static final int REQUEST_LOG_IN = 1;

    private final CreatePasswordView view;
    private final Activity activity;
    private final Navigator navigator;
    private final WalletApi api;
    private final ConfigurationManager configurationManager;

    private boolean started;

    @Inject
    public CreatePasswordPresenter(CreatePasswordView view, Activity activity, Navigator navigator, WalletApi api,
                                   ConfigurationManager configurationManager) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.api = api;
        this.configurationManager = configurationManager;
    }

    /**
     * @param isEmailChallenge the address was just confirmed from the e-mail: a banner says so
     */
    public void init(boolean isEmailChallenge) {
        if (isEmailChallenge) {
            view.showInfoBanner();
        }
        view.updateVisibility(DeviceChecks.isSnowSeason(Calendar.getInstance()), GuestTopUp.url(configurationManager) != null);
        view.setupAnimations();
    }

    public void start() {
        started = true;
        if (GuestTopUp.url(configurationManager) != null) {
            view.showGuestTopUp();
        } else {
            view.hideGuestTopUp();
        }
    }

    public void stop() {
        started = false;
    }

    public void submit(String password, String confirmation) {
        if (!view.getFormValidation().validate()) {
            return;
        }
        String email = activity.getIntent().getStringExtra("ex.email");
        String msisdn = activity.getIntent().getStringExtra("ex.msisdn");
        view.showProgress();
        ApiCalls.run(() -> ApiClient.execute(api.register(new RegistrationDataV2(email, password, msisdn, null))), ignored -> {
            view.hideProgress();
            view.animateOut(() -> {
                navigator.openLogInAndSignIn(activity, email, password);
                activity.finish();
            });
        }, error -> {
            view.hideProgress();
            if (!started) {
                return;
            }
            if (error.getCode() == 409) {
                view.showErrorDialog(R.string.error_account_exist_title, activity.getString(R.string.error_account_exist_message));
            } else if (error.getCode() == 400) {
                String message = activity.getString(R.string.error_create_account_generic_client);
                view.showPasswordError(message);
                view.showErrorDialog(R.string.create_password_error_title, message);
            } else {
                view.showHttpError(error.getCode(), ApiCalls.body(error));
            }
        });
    }

    /**
     * The user has an account after all: log-in answers RESULT_LOGGED_IN once signed in.
     */
    public void onLogInClicked() {
        activity.startActivityForResult(navigator.intentFor(Navigator.LOGIN)
                .putExtra("extra_email", activity.getIntent().getStringExtra("ex.email")), REQUEST_LOG_IN);
    }

    public void onGuestTopUpClicked() {
        String url = GuestTopUp.url(configurationManager);
        if (url != null) {
            navigator.openUrl(activity, url);
        }
    }

    public void onLoggedIn() {
        activity.finish();
    }
}
