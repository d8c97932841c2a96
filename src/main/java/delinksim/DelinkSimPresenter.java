/*
 * Runs the de-link eligibility check for a number and, only if it is allowed, fetches the auto
 * top-up settings and balance that tell the view which losses to list. start must come first: it
 * stores the MSISDN, and the allowed flag that confirm checks is set later, once the result is
 * posted through mainHandler. The requests run inside Pending.start.
 */
package delinksim;

import android.app.Activity;
import android.os.Handler;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.DelinkCheck;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.data.Pending;
import com.galvador.android.payments.api.AutoTopUpSettings;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import zb.Navigator;

/**
 * Asks the backend whether the SIM may be de-linked; if so the screen lists what goes with it
 * (auto top-up, running bundles) and confirm moves on to the security check.
 */
public class DelinkSimPresenter {

    private final DelinkSimView view;
    private final Activity activity;
    private final WalletApi api;
    private final Navigator navigator;
    private final Handler mainHandler;

    private MSISDN msisdn;
    /**
     * Stays false until a successful check is posted, so confirm does nothing while loading, after
     * an error or when refused.
     */
    private boolean allowed;

    @Inject
    public DelinkSimPresenter(DelinkSimView view, Activity activity, WalletApi api, Navigator navigator,
                              Handler mainHandler) {
        this.view = view;
        this.activity = activity;
        this.api = api;
        this.navigator = navigator;
        this.mainHandler = mainHandler;
    }

    public void start(MSISDN msisdn) {
        this.msisdn = msisdn;
        view.showPhoneNumber(msisdn.asStringWithPlus());
        view.showLoading(true);
        // The request uses String.valueOf(getMsisdn()), not the plus-prefixed form shown to the
        // user.
        String number = String.valueOf(msisdn.getMsisdn());
        Pending.start(() -> {
            try {
                DelinkCheck check = ApiClient.execute(api.checkDelink(number));
                // When the check refuses, the auto top-up and balance requests are skipped, and
                // topUp and bundles stay false.
                AutoTopUpSettings autoTopUp = check.getAllowed() ? ApiClient.execute(api.getAutoTopUp(number)) : null;
                boolean topUp = autoTopUp != null && autoTopUp.isEnabled();
                boolean bundles = check.getAllowed() && hasBundles(number);
                mainHandler.post(() -> {
                    view.showLoading(false);
                    allowed = check.getAllowed();
                    if (allowed) {
                        view.setSimOptions(topUp, bundles);
                    } else {
                        // A reason from the backend wins; the string resource is used only when
                        // the reason is null.
                        view.showErrorMessage(check.getReason() != null ? check.getReason()
                                : activity.getString(R.string.delink_sim_not_allowed));
                    }
                });
            } catch (ApiException e) {
                mainHandler.post(() -> {
                    view.showLoading(false);
                    // The raw error body is rewrapped as a JSON ResponseBody, or passed as null
                    // when the exception carries none.
                    view.showApiError(e.getCode(), e.getErrorBody() != null
                            ? ResponseBody.create(e.getErrorBody(), MediaType.get("application/json")) : null);
                });
            }
            return null;
        });
    }

    /**
     * Bundles still running on the SIM are lost with it.
     */
    private boolean hasBundles(String number) throws ApiException {
        com.galvador.wallet.api.model.Balance balance = ApiClient.execute(api.getBalance(number));
        // A null balance, a null bundle list and an empty list all count as no bundles.
        return balance != null && balance.getBundles() != null && !balance.getBundles().isEmpty();
    }

    public void confirm() {
        if (allowed && msisdn != null) {
            // The security screen is opened before this activity finishes, so back does not return
            // here.
            navigator.openDelinkSecurity(activity, msisdn);
            activity.finish();
        }
    }
}
