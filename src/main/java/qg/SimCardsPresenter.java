package qg;

import android.app.Activity;
import android.os.Handler;

import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.data.Pending;

import javax.inject.Inject;

import yb.ConfigStore;
import zb.Navigator;

/**
 * Lists the account's SIMs (the stored ones at once, then the reloaded profile's). A verified SIM
 * becomes the selected one and opens its details; one that may be verified gets an SMS code to
 * type; any other starts linking it.
 */
public class SimCardsPresenter {

    private final SimCardsView view;
    private final Activity activity;
    private final ConfigStore configStore;
    private final SessionManager sessionManager;
    private final Navigator navigator;
    private final Handler mainHandler;

    @Inject
    public SimCardsPresenter(SimCardsView view, Activity activity, ConfigStore configStore,
                             SessionManager sessionManager, Navigator navigator, Handler mainHandler) {
        this.view = view;
        this.activity = activity;
        this.configStore = configStore;
        this.sessionManager = sessionManager;
        this.navigator = navigator;
        this.mainHandler = mainHandler;
    }

    public void start() {
        view.showSimCards(configStore.getMsisdns());
        Pending.start(() -> {
            Profile profile = sessionManager.loadProfile();
            mainHandler.post(() -> view.showSimCards(configStore.getMsisdns()));
            return profile;
        });
    }

    public void select(MSISDN msisdn) {
        if (msisdn.isVerified()) {
            configStore.setSelectedMsisdn(msisdn);
            navigator.openSimCardDetails(activity, msisdn);
        } else if (MSISDN.VERIFICATION_ALLOWED.equals(msisdn.getVerificationStatus())) {
            navigator.openVerifyPhoneRequest(activity, msisdn.asStringWithPlus(), Navigator.REQUEST_VERIFY_PHONE);
        } else {
            navigator.openLinkSim(activity, msisdn.asStringWithPlus());
        }
    }
}
