package postpaidconfirmation;

import android.content.Context;
import android.os.Parcelable;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.ui.payment.postPaid.PostPaidCharges;
import com.galvador.wallet.util.PriceFormatter;

import javax.inject.Inject;

import bc.MigrationPayment;
import ua.MoneyFormatter;
import yg.PaymentCalls;

/**
 * Shows what the customer confirms: the plan's monthly price (the introductory price while a
 * promotion runs) with its bolt-ons, and the activation fee when there is one. Without a move to
 * confirm, or when its charges can't be had, the screen closes (cancelled).
 */
public class PostPaidConfirmationPresenter {

    private final PostPaidConfirmationView view;
    private final Context context;
    private final ApiClient apiClient;

    @Inject
    public PostPaidConfirmationPresenter(PostPaidConfirmationView view, Context context, ApiClient apiClient) {
        this.view = view;
        this.context = context;
        this.apiClient = apiClient;
    }

    public void start(Parcelable confirmation) {
        if (!(confirmation instanceof MigrationPayment)) {
            view.close();
            return;
        }
        MigrationPayment payment = (MigrationPayment) confirmation;
        PaymentCalls.run(() -> PostPaidCharges.load(apiClient, payment), loaded -> {
            Integer plan = loaded.charges.getPromotionPrice() != null ? loaded.charges.getPromotionPrice() : loaded.charges.getPrice();
            int monthly = (plan != null ? plan : 0) + (loaded.charges.getExtrasPrice() != null ? loaded.charges.getExtrasPrice() : 0);
            view.showPlanConfirmation(format(monthly, loaded.balance));
            if (loaded.charges.getActivationFee() != null && loaded.charges.getActivationFee() > 0) {
                view.showActivationFee(format(loaded.charges.getActivationFee(), loaded.balance));
            }
        }, (status, errorBody) -> view.close());
    }

    private String format(int amount, Balance balance) {
        return PriceFormatter.withSymbol(MoneyFormatter.format(context, amount, balance.getDecimals(), balance.getSymbol()),
                balance.getSymbol()).toString();
    }
}
