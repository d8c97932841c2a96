package retentionpayment;

import android.text.TextUtils;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.PostPaidUpgradeRequest;
import com.galvador.wallet.api.model.ProductCatalog;
import com.galvador.wallet.api.model.RetentionPromo;
import com.galvador.wallet.util.DateFormatter;

import org.joda.time.DateTime;
import org.joda.time.Months;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import bc.MigrationPayment;
import kotlin.Pair;
import retentionmodel.RetentionPaymentInfo;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * The retention offer of a move to post-paid: the plan as configured at its monthly price, the
 * activation fee waived and the offer's months for free. Continue makes the move with the offer's
 * promotion; nothing is paid now.
 */
public class RetentionPaymentPresenter {

    private final RetentionPaymentView view;
    private final ApiClient apiClient;
    private final Navigator navigator;

    private MigrationPayment payment;
    private ProductCatalog.Plan plan;
    private RetentionPromo promo;
    private boolean detached;

    @Inject
    public RetentionPaymentPresenter(RetentionPaymentView view, ApiClient apiClient, Navigator navigator) {
        this.view = view;
        this.apiClient = apiClient;
        this.navigator = navigator;
    }

    /**
     * Without a move to make the screen has nothing to offer and closes.
     */
    public void initialize(MigrationPayment payment) {
        this.payment = payment;
        if (payment == null) {
            view.hostActivity().finish();
            return;
        }
        load();
    }

    private void load() {
        PaymentCalls.run(() -> {
            String number = String.valueOf(payment.getMsisdn());
            ProductCatalog catalog = ApiClient.execute(apiClient.api().getPlans(number));
            plan = null;
            if (catalog != null && catalog.getPlans() != null) {
                for (ProductCatalog.Plan candidate : catalog.getPlans()) {
                    if (candidate.getId() == payment.getBaseProductId()) {
                        plan = candidate;
                    }
                }
            }
            if (plan == null) {
                throw new ApiException(404, null);
            }
            promo = retentionPromo(number);
            return info();
        }, info -> {
            if (!detached) {
                view.showPaymentInfo(info);
            }
        }, (status, body) -> {
            if (!detached) {
                view.showApiError("plans", null, plan != null ? planName(plan) : "", status, body);
            }
        });
    }

    /**
     * The number's retention promotion; null when it has none (or it was cancelled).
     */
    private RetentionPromo retentionPromo(String number) throws Exception {
        try {
            RetentionPromo found = ApiClient.execute(apiClient.api().getRetentionPromo(number));
            return found != null && !found.getCanceled() ? found : null;
        } catch (ApiException e) {
            if (e.getCode() == 404) {
                return null;
            }
            throw e;
        }
    }

    private RetentionPaymentInfo info() {
        List<Pair<Integer, String>> extras = new ArrayList<>();
        int total = plan.getPrice();
        if (plan.getBoltons() != null) {
            for (ProductCatalog.Bolton bolton : plan.getBoltons()) {
                if (payment.getBoltonIds().contains(bolton.getId())) {
                    extras.add(new Pair<>(bolton.getPrice(), bolton.getTitle()));
                    total += bolton.getPrice();
                }
            }
        }
        int freeMonths = 0;
        if (promo != null && promo.getStartsOn() != null && promo.getEndsOn() != null) {
            DateTime starts = DateFormatter.parse(promo.getStartsOn());
            DateTime ends = DateFormatter.parse(promo.getEndsOn());
            if (ends.isAfter(starts)) {
                freeMonths = Months.monthsBetween(starts, ends).getMonths();
            }
        }
        int activationFee = plan.getActivationFee() != null ? plan.getActivationFee() : 0;
        return new RetentionPaymentInfo(total, planName(plan), plan.getPrice(), extras, activationFee, freeMonths, total);
    }

    private static String planName(ProductCatalog.Plan plan) {
        if (!TextUtils.isEmpty(plan.getDescription())) {
            return plan.getDescription();
        }
        return plan.getAmount() + (plan.getMeasureUnit() != null ? " " + plan.getMeasureUnit() : "");
    }

    /**
     * Makes the move with the plan, bolt-ons and promotions chosen and the offer's promotion (the
     * customer's details were given in the profile step before).
     */
    public void onContinueClicked() {
        if (plan == null) {
            return;
        }
        view.showProcessingDialog();
        List<String> promoIds = new ArrayList<>(payment.getPromoIds());
        if (promo != null && !promoIds.contains(String.valueOf(promo.getRetentionPromoId()))) {
            promoIds.add(String.valueOf(promo.getRetentionPromoId()));
        }
        String name = planName(plan);
        PaymentCalls.run(() -> {
            ApiClient.execute(apiClient.api().upgrade(String.valueOf(payment.getMsisdn()),
                    new PostPaidUpgradeRequest(payment.getBaseProductId(), payment.getBoltonIds(), null, promoIds)));
            return name;
        }, done -> {
            if (!detached) {
                view.showSuccess(done);
            }
        }, (status, body) -> {
            if (!detached) {
                view.showApiError("upgrade", null, name, status, body);
            }
        });
    }

    /**
     * The move is made: back to the wallet.
     */
    public void onSuccessAction() {
        navigator.openMain(view.hostActivity());
        view.hostActivity().finish();
    }

    /**
     * After an error the offer is loaded again when it had not loaded; a failed move can be
     * continued again from the screen.
     */
    public void onErrorRetry() {
        if (plan == null && payment != null) {
            load();
        }
    }

    public void onDetach() {
        detached = true;
    }
}
