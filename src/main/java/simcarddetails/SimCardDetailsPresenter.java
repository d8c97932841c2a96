/*
 * Presents one linked number. load stores the number and shows its formatted form and status text
 * at once. It then asks the backend in the background whether the number may be de-linked, and
 * reveals the de-link button on the main thread only on a positive answer. The click handlers
 * navigate with the stored number, so they do nothing before load.
 */
package simcarddetails;

import android.app.Activity;
import android.os.Handler;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.DelinkCheck;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.data.Pending;

import javax.inject.Inject;

import util.PhoneFormatter;
import zb.Navigator;

/**
 * Shows a SIM's number and state, and offers de-linking only when the backend allows it (an
 * account keeps at least one SIM).
 */
public class SimCardDetailsPresenter {

    private final SimCardDetailsView view;
    private final Activity activity;
    private final WalletApi api;
    private final Navigator navigator;
    private final Handler mainHandler;

    /**
     * Set by load and read by both click handlers.
     */
    private MSISDN msisdn;

    @Inject
    public SimCardDetailsPresenter(SimCardDetailsView view, Activity activity, WalletApi api,
                                   Navigator navigator, Handler mainHandler) {
        this.view = view;
        this.activity = activity;
        this.api = api;
        this.navigator = navigator;
        this.mainHandler = mainHandler;
    }

    public void load(MSISDN msisdn) {
        this.msisdn = msisdn;
        // Verified takes precedence. Otherwise the verification-allowed status picks its own text,
        // and any other status counts as inactive.
        int status = msisdn.isVerified() ? R.string.linked_number
                : MSISDN.VERIFICATION_ALLOWED.equals(msisdn.getVerificationStatus())
                ? R.string.manage_sim_cards_sim_verification_allowed : R.string.manage_sim_cards_sim_inactive;
        view.showSimInfo(PhoneFormatter.format(msisdn.asStringWithPlus()), activity.getString(status));
        Pending.start(() -> {
            // The number is sent as its decimal string.
            DelinkCheck check = ApiClient.execute(api.checkDelink(String.valueOf(msisdn.getMsisdn())));
            // A null or refused check leaves the button hidden.
            if (check != null && check.getAllowed()) {
                mainHandler.post(view::showDelinkButton);
            }
            return check;
        });
    }

    public void onDelinkClicked() {
        if (msisdn != null) {
            navigator.openDelinkSim(activity, msisdn);
        }
    }

    public void onPreferencesClicked() {
        if (msisdn != null) {
            navigator.openCommunicationPreferences(activity, msisdn);
        }
    }
}
