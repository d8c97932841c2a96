/*
 * start shows the formatted number and requests a code, and onPinChanged checks each complete
 * entry. A successful check starts the session, opens the main screen and closes this task's
 * earlier screens. Backend calls go through ApiCalls.run with a success callback and an error
 * callback. destroy sets destroyed, after which late callbacks do nothing to the view or
 * navigation. checkedPin holds the code being checked so it is not sent twice, and only a failed
 * check clears it.
 */
package od;

import android.app.Activity;
import android.widget.Toast;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.VerifyDeviceGeneratePinRequest;
import com.galvador.wallet.api.model.VerifyDeviceRequest;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.ui.auth.ApiCalls;
import com.galvador.wallet.ui.auth.EmailChecks;

import javax.inject.Inject;

import config.ConfigurationManager;
import util.PhoneFormatter;
import zb.Navigator;

/**
 * Verifying this device: a code is texted to the chosen number and checked as soon as it is
 * complete (typed or read from the SMS); the backend answers with the session's token.
 */
public class VerifyDeviceEnterCodePresenter {

    /** The length of the texted code. */
    static final int PIN_LENGTH = 4;

    private final VerifyDeviceEnterCodeView view;
    private final Activity activity;
    private final Navigator navigator;
    private final WalletApi api;
    private final SessionManager sessionManager;
    private final ConfigurationManager configurationManager;

    /**
     * guid and msisdn are kept from start and sent with every code request. msisdn is also the
     * number being verified.
     */
    private String guid;
    private String msisdn;
    private String checkedPin;
    private boolean destroyed;

    @Inject
    public VerifyDeviceEnterCodePresenter(VerifyDeviceEnterCodeView view, Activity activity, Navigator navigator,
                                          WalletApi api, SessionManager sessionManager,
                                          ConfigurationManager configurationManager) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.api = api;
        this.sessionManager = sessionManager;
        this.configurationManager = configurationManager;
    }

    public void start(String email, String guid, String msisdn, Boolean multiSim) {
        this.guid = guid;
        this.msisdn = msisdn;
        // Any plus signs are stripped and one is put in front, so "123" and "+123" both reach the
        // formatter as "+123". If the formatter returns null, the raw msisdn is shown.
        String shown = PhoneFormatter.format("+" + msisdn.replace("+", ""));
        view.showPhoneNumber(shown != null ? shown : msisdn, Boolean.TRUE.equals(multiSim));
        sendCode(false);
    }

    /**
     * A complete code is checked at once; the same code is not checked twice in a row.
     */
    public void onPinChanged(String pin) {
        // The method returns without a request when the pin has fewer than PIN_LENGTH characters,
        // equals the pin last sent, or start has not yet set a number.
        if (pin == null || pin.length() < PIN_LENGTH || pin.equals(checkedPin) || msisdn == null) {
            return;
        }
        if (!view.createValidator().validate()) {
            return;
        }
        // checkedPin is set before the request, so edits that produce the same pin while the
        // request runs do not send it again.
        checkedPin = pin;
        view.hideKeyboard();
        view.showProgress();
        ApiCalls.run(() -> sessionManager.startSession(ApiClient.execute(api.verifyDevice(new VerifyDeviceRequest(msisdn, pin)))),
                profile -> {
                    if (destroyed) {
                        return;
                    }
                    view.hideProgress();
                    navigator.openMain(activity);
                    // a new account confirms its e-mail address next
                    if (EmailChecks.mustVerify(profile, configurationManager)) {
                        navigator.open(activity, Navigator.VERIFY_EMAIL, -1);
                    }
                    // finishAffinity closes this screen and the ones below it in the task, leaving
                    // the main screen, and the e-mail check if it was opened, on top.
                    activity.finishAffinity();
                }, error -> {
                    if (destroyed) {
                        return;
                    }
                    view.hideProgress();
                    // Clearing checkedPin lets the user retype the same code and have it checked
                    // again.
                    checkedPin = null;
                    view.clearPin();
                    view.showInvalidPinError();
                });
    }

    public void resend() {
        sendCode(true);
    }

    public void cancel() {
        activity.finish();
    }

    /**
     * Back to the list of numbers this screen was opened from.
     */
    public void changeSim() {
        activity.finish();
    }

    public void destroy() {
        destroyed = true;
    }

    private void sendCode(boolean again) {
        // The first send stays silent and only a resend confirms with a toast. A failure of either
        // one shows the not-sent error.
        ApiCalls.run(() -> ApiClient.execute(api.generateDevicePin(new VerifyDeviceGeneratePinRequest(msisdn, guid))), ignored -> {
            if (again && !destroyed) {
                Toast.makeText(activity, R.string.verify_device_code_sent, Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            if (!destroyed) {
                view.showNotSentError();
            }
        });
    }
}
