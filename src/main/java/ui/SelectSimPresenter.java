/*
 * Loads the signed-in profile's numbers through PaymentCalls and checks each verified one against
 * the product being paid for and against its auto-renewals. The resulting SimInfo list goes to the
 * view. start must run first, because it stores the PaymentInfo that load and selectSim use.
 * selectSim then reopens the payment only for a number that passes every check.
 */
package ui;

import android.app.Activity;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.auth.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import bc.PaymentInfo;
import ci.SimInfo;
import shared.mobile.core.api.model.Product;
import shared.mobile.core.api.model.ProductCatalog;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * The user's numbers to pay for: a verified, active number that offers the product and has no
 * payment due can be chosen, and the payment then opens again for it.
 */
public class SelectSimPresenter {

    private final SelectSimView view;
    private final Activity activity;
    private final Navigator navigator;
    private final SessionManager sessionManager;
    private final ApiClient apiClient;

    private PaymentInfo info;
    /**
     * This stays empty until loading succeeds, so selectSim ignores clicks before then or after a
     * failed load.
     */
    private List<SimInfo> sims = Collections.emptyList();

    @Inject
    public SelectSimPresenter(SelectSimView view, Activity activity, Navigator navigator,
                              SessionManager sessionManager, ApiClient apiClient) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.sessionManager = sessionManager;
        this.apiClient = apiClient;
    }

    public void start(PaymentInfo info) {
        this.info = info;
        view.showLoading();
        PaymentCalls.run(this::load, loaded -> {
            sims = loaded;
            view.showSims(loaded);
            view.showContent();
        }, (status, body) -> {
            // Content is shown again on failure so that the screen does not stay on loading.
            view.showContent();
            view.handleApiError(status, body);
        });
    }

    private List<SimInfo> load() throws Exception {
        Profile profile = sessionManager.loadProfile();
        List<SimInfo> found = new ArrayList<>();
        // No profile, or a profile without numbers, gives an empty list rather than an error.
        if (profile == null || profile.getMsisdns() == null) {
            return found;
        }
        for (MSISDN msisdn : profile.getMsisdns()) {
            // These are the values an unverified number keeps: it is never queried, so it counts
            // as eligible with nothing due. selectSim still refuses it because it is unverified.
            boolean eligible = true;
            boolean due = false;
            // only a number that can be chosen is asked about
            if (msisdn.isVerified()) {
                String number = String.valueOf(msisdn.getMsisdn());
                String productId = info.getProduct() != null ? info.getProduct().getId() : null;
                // With no product, every verified number is eligible. Otherwise products are
                // fetched first and bundles only when the products lack the id, so each number
                // costs one or two catalog calls.
                eligible = productId == null
                        || offers(ApiClient.execute(apiClient.api().getProducts(number)), productId)
                        || offers(ApiClient.execute(apiClient.api().getBundles(number)), productId);
                List<AutoRenewInfo> renewals = ApiClient.execute(apiClient.api().getAutoRenewals(number));
                if (renewals != null) {
                    for (AutoRenewInfo renewal : renewals) {
                        // One renewal in dunning is enough to mark a payment due; a null list
                        // means none is due.
                        due |= renewal.isDunning();
                    }
                }
            }
            // Only an explicit TRUE counts as active; null counts as inactive.
            found.add(new SimInfo(msisdn, Boolean.TRUE.equals(msisdn.getActive()), false, eligible, due));
        }
        return found;
    }

    private static boolean offers(ProductCatalog catalog, String productId) {
        if (catalog == null) {
            return false;
        }
        // Gathers the four product lists so one loop can search them. Null lists are skipped, and
        // the first matching id returns true.
        List<List<Product>> lists = new ArrayList<>();
        lists.add(catalog.getTopUps());
        lists.add(catalog.getStickyBundles());
        lists.add(catalog.getAutoRenewals());
        lists.add(catalog.getAllowances());
        for (List<Product> products : lists) {
            if (products != null) {
                for (Product product : products) {
                    if (productId.equals(product.getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A number that can't pay for the product (or has a payment due) stays; its row says why.
     */
    public void selectSim(MSISDN msisdn) {
        for (SimInfo sim : sims) {
            // Rows are matched by MSISDN equality. Only the first matching row is acted on, and no
            // match does nothing.
            if (sim.getMsisdn().equals(msisdn)) {
                if (msisdn.isVerified() && sim.isActive() && sim.isEligible() && !sim.getHasDuePayments()) {
                    // Opens the payment for the chosen number, then closes this screen.
                    navigator.openPayment(activity, info.forMsisdn(msisdn));
                    view.close();
                }
                return;
            }
        }
    }
}
