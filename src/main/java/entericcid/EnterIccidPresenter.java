package entericcid;

import android.app.Activity;
import android.os.Handler;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.SimStatus;
import com.galvador.wallet.data.Pending;

import javax.inject.Inject;

import simdetection.SimDetector;
import zb.Navigator;

/**
 * Takes the SIM's ICCID (typed, or read from the SIM when allowed) and asks the backend about the
 * SIM: one not yet active (or one bought to activate and link) needs the activation details, one
 * not registered needs the registration, any other goes straight to the e-mail check.
 */
public class EnterIccidPresenter {

    /** SimStatus.status of a SIM that still has to be activated. */
    public static final int STATUS_NOT_ACTIVE = SimStatus.STATUS_IDLE;
    /** SimStatus.registrationStatus of a SIM whose owner is not registered yet. */
    public static final int REGISTRATION_MISSING = SimStatus.NOT_REGISTERED;

    private final EnterIccidView view;
    private final Activity activity;
    private final WalletApi api;
    private final SimDetector simDetector;
    private final Navigator navigator;
    private final Handler mainHandler;

    private String phoneNumber;
    private boolean activateAndLink;

    @Inject
    public EnterIccidPresenter(EnterIccidView view, Activity activity, WalletApi api, SimDetector simDetector,
                               Navigator navigator, Handler mainHandler) {
        this.view = view;
        this.activity = activity;
        this.api = api;
        this.simDetector = simDetector;
        this.navigator = navigator;
        this.mainHandler = mainHandler;
    }

    public void start(boolean autodetect, String phoneNumber, boolean activateAndLink) {
        this.phoneNumber = phoneNumber;
        this.activateAndLink = activateAndLink;
        if (autodetect) {
            view.requestPhoneStatePermission();
        }
    }

    public void onPhoneStateGranted() {
        String iccid = simDetector.readIccid();
        if (iccid != null) {
            view.fillPin(iccid);
        }
    }

    /**
     * An ICCID has 19 or 20 digits and starts with 89.
     */
    public static boolean isIccid(String iccid) {
        return iccid != null && iccid.matches("89\\d{17,18}");
    }

    public void submit(String iccid) {
        if (!view.isPinValid() || !isIccid(iccid)) {
            view.showError(R.string.enter_iccid_error_title, R.string.enter_iccid_error_invalid);
            return;
        }
        Pending.start(() -> {
            try {
                SimStatus status = ApiClient.execute(api.getSimStatus(iccid));
                mainHandler.post(() -> {
                    if (activateAndLink || status.getStatus() == STATUS_NOT_ACTIVE) {
                        navigator.openSimActivationInfo(activity, iccid, phoneNumber);
                    } else if (status.getRegistrationStatus() != null
                            && status.getRegistrationStatus() == REGISTRATION_MISSING) {
                        navigator.openSimRegister(activity, iccid, phoneNumber);
                    } else {
                        navigator.openLinkSecurity(activity, phoneNumber);
                    }
                });
            } catch (ApiException e) {
                mainHandler.post(() -> view.showError(R.string.enter_iccid_error_title, R.string.enter_iccid_error_unknown));
            }
            return null;
        });
    }
}
