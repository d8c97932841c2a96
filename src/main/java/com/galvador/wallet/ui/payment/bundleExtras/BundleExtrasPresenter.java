/*
 * load fetches the plan and the catalogue for the selected number in the background, merges them
 * through boltonsOf and shows the rows. addBolton and removeBolton both go through change, which
 * sends a status request and reloads on success. A 402 response stores the request in pending and
 * opens the payment-methods screen for a result. After that, onPaymentMethodAdded or
 * onPaymentMethodSelected sends the request again, while resetState drops it and reloads.
 * background posts every outcome to the main handler and skips it once destroyed is set.
 */
package com.galvador.wallet.ui.payment.bundleExtras;

import android.content.Context;
import android.os.Handler;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.BoltonStatusRequest;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PostPaidPlan;
import com.galvador.wallet.api.model.ProductCatalog;
import com.galvador.wallet.data.Pending;
import com.galvador.wallet.ui.planConfigurator.model.Bolton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import ua.Logger2;
import ua.MoneyFormatter;
import yb.ConfigStore;
import zb.Navigator;

/**
 * The bolt-ons of the selected number's post-paid plan: switching one on or off sets its status at
 * the backend. A bolt-on that needs a payment method first (402) sends the user to add one
 * (request 1); the switch is made once the method is there, and dropped when the user comes back
 * without one.
 */
public class BundleExtrasPresenter {

    /**
     * Request code sent with the payment-methods intent. Results come back to the fragment under
     * this code.
     */
    static final int REQUEST_ADD_PAYMENT_METHOD = 1;
    /**
     * Destination key passed to navigator.intentFor to build that intent.
     */
    static final String PAYMENT_METHODS = "payment-methods";

    private static final Logger2 log = Logger2.create(BundleExtrasPresenter.class.getSimpleName(), false);

    private final BundleExtrasView view;
    private final Fragment fragment;
    private final Navigator navigator;
    private final ConfigStore configStore;
    private final ApiClient apiClient;
    /**
     * Carries background results back to the main thread, where the view is updated.
     */
    private final Handler mainHandler;

    /** The change waiting for a payment method: a bolt-on id and its new status. */
    private BoltonStatusRequest pending;
    /**
     * Set by destroy and cleared by load. Posted callbacks check it when they run, so results that
     * arrive after destroy are dropped.
     */
    private boolean destroyed;

    @Inject
    public BundleExtrasPresenter(BundleExtrasView view, Fragment fragment, Navigator navigator, ConfigStore configStore,
                                 ApiClient apiClient, Handler mainHandler) {
        this.view = view;
        this.fragment = fragment;
        this.navigator = navigator;
        this.configStore = configStore;
        this.apiClient = apiClient;
        this.mainHandler = mainHandler;
    }

    public void load() {
        // Cleared so that a presenter reloaded after destroy delivers its results again.
        destroyed = false;
        MSISDN msisdn = configStore.getSelectedMsisdn();
        // With no selected number, nothing is fetched and no progress is shown.
        if (msisdn == null) {
            return;
        }
        String number = String.valueOf(msisdn.getMsisdn());
        // Read on the main thread before the work starts, because requireContext throws when the
        // fragment is not attached.
        Context context = fragment.requireContext().getApplicationContext();
        view.showProgress();
        // Both fetches run one after the other in the same task. If either throws, the error
        // callback receives the exception and no rows are shown.
        background(() -> boltonsOf(context, ApiClient.execute(apiClient.api().getPlan(number)),
                ApiClient.execute(apiClient.api().getPlans(number))), boltons -> {
            view.hideProgress();
            view.showBoltons(boltons);
        }, error -> {
            view.hideProgress();
            // Failures that are not API errors are reported with -1 as the code.
            view.showStatus(error instanceof ApiException ? ((ApiException) error).getCode() : -1, null);
        });
    }

    public void addBolton(long boltonId) {
        // Switching on requests the active status. Switching off requests pending end, not an
        // immediate removal.
        change(BoltonStatusRequest.getActive(boltonId));
    }

    public void removeBolton(long boltonId) {
        change(BoltonStatusRequest.getPendingEnd(boltonId));
    }

    public void onPaymentMethodAdded() {
        retryPending();
    }

    public void onPaymentMethodSelected() {
        retryPending();
    }

    /**
     * A change waiting for a payment method is dropped; the switches show what the backend has.
     */
    public void resetState() {
        // The view reloads only when a change was actually dropped, so the switch goes back to the
        // backend's state.
        boolean dropped = pending != null;
        pending = null;
        if (dropped) {
            load();
        }
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * The terms that bolt-ons are sold under.
     */
    public void onTitleClicked() {
        navigator.openTermsAndConditions();
    }

    /**
     * pending is cleared before the request is sent again, so a second 402 stores it afresh and a
     * success leaves nothing to retry.
     */
    private void retryPending() {
        BoltonStatusRequest request = pending;
        pending = null;
        if (request != null) {
            change(request);
        }
    }

    private void change(BoltonStatusRequest request) {
        MSISDN msisdn = configStore.getSelectedMsisdn();
        if (msisdn == null) {
            return;
        }
        view.showProgress();
        // Boolean.TRUE only gives background a non-null result. On success, load redraws every
        // switch from the backend.
        background(() -> {
            ApiClient.execute(apiClient.api().setBoltonStatus(String.valueOf(msisdn.getMsisdn()), request));
            return Boolean.TRUE;
        }, done -> load(), error -> {
            view.hideProgress();
            // On a 402 the request is kept and no reload happens, so the switch keeps the user's
            // choice while a method is added or picked.
            if (error instanceof ApiException && ((ApiException) error).getCode() == 402) {
                pending = request;
                fragment.startActivityForResult(navigator.intentFor(PAYMENT_METHODS), REQUEST_ADD_PAYMENT_METHOD);
            } else {
                // The switch goes back to what the backend has.
                load();
                // The status is shown right after load starts again, while the reload is still
                // running.
                view.showStatus(error instanceof ApiException ? ((ApiException) error).getCode() : -1, null);
            }
        });
    }

    /**
     * The bolt-ons the catalogue offers with the subscribed plan, each on when the plan has it
     * active; an empty list when the plan has none.
     */
    public static List<Bolton> boltonsOf(Context context, PostPaidPlan plan, ProductCatalog catalog) {
        // Builds one entry for each bolt-on of the catalogue plan whose id matches the subscribed
        // plan. For example, with subscribed plan 7 and catalogue plans 5 and 7, only plan 7's
        // bolt-ons are returned.
        List<Bolton> boltons = new ArrayList<>();
        if (plan == null || catalog == null || catalog.getPlans() == null) {
            return boltons;
        }
        for (ProductCatalog.Plan offered : catalog.getPlans()) {
            // Catalogue plans other than the subscribed one, and plans without bolt-ons, are
            // skipped.
            if (offered.getId() != plan.getPlanId() || offered.getBoltons() == null) {
                continue;
            }
            for (ProductCatalog.Bolton bolton : offered.getBoltons()) {
                // A bolt-on is on only when the plan lists it with the active status, so one with
                // any other status shows as off.
                boolean active = false;
                if (plan.getBoltons() != null) {
                    for (PostPaidPlan.Bolton current : plan.getBoltons()) {
                        if (current.getBoltonOcsOfferId() == bolton.getId()
                                && current.getStatusId() == BoltonStatusRequest.STATUS_ACTIVE) {
                            active = true;
                        }
                    }
                }
                boltons.add(new Bolton(bolton.getId(), bolton.getTitle(), bolton.getDescription(),
                        MoneyFormatter.format(context, bolton.getPrice(), plan.getDecimals(), plan.getSymbol()),
                        null, true, active));
            }
        }
        return boltons;
    }

    /**
     * Runs the work through Pending.start and posts either the result or the exception to the main
     * handler. Each is dropped if destroyed is set when it runs. Only Exception is caught.
     */
    private <T> void background(Callable<T> work, Consumer<T> onResult, Consumer<Exception> onError) {
        Pending.start(() -> {
            try {
                T result = work.call();
                mainHandler.post(() -> {
                    if (!destroyed) {
                        onResult.accept(result);
                    }
                });
            } catch (Exception e) {
                // Logged on the worker thread before the error is posted.
                log.warn("Bolt-on call failed: " + e);
                mainHandler.post(() -> {
                    if (!destroyed) {
                        onError.accept(e);
                    }
                });
            }
            // The task's own return value is unused, because results travel through the posts.
            return null;
        });
    }
}
