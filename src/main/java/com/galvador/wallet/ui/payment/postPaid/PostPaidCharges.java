package com.galvador.wallet.ui.payment.postPaid;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.UpgradeCharges;

import bc.MigrationPayment;
import paymentinfo.PostPaidPaymentInfo;
import plan.Promotion;

/**
 * The charges of a move to post-paid as the backend prices the plan and bolt-ons chosen, with the
 * number's balance for their currency. Runs the calls where it is called (off the main thread).
 */
public final class PostPaidCharges {

    public final UpgradeCharges charges;
    public final Balance balance;

    private PostPaidCharges(UpgradeCharges charges, Balance balance) {
        this.charges = charges;
        this.balance = balance;
    }

    public static PostPaidCharges load(ApiClient apiClient, MigrationPayment payment) throws Exception {
        String msisdn = String.valueOf(payment.getMsisdn());
        UpgradeCharges charges = ApiClient.execute(apiClient.api().getUpgradeCharges(msisdn, payment.getBaseProductId(),
                payment.getBoltonIds()));
        Balance balance = ApiClient.execute(apiClient.api().getBalance(msisdn));
        return new PostPaidCharges(charges, balance);
    }

    /** The plan and its extras as the payment info views show them, for the number. */
    public PostPaidPaymentInfo toPaymentInfo(MigrationPayment payment) {
        Promotion promotion = charges.getPromotionPrice() != null && charges.getPromotionPeriod() != null
                ? new Promotion(charges.getPromotionPeriod(), charges.getPromotionPrice()) : null;
        PostPaidPaymentInfo info = new PostPaidPaymentInfo(charges.getPlanName(), charges.getPrice(), promotion,
                charges.getExtrasDescription(), charges.getExtrasPrice(), balance);
        info.setMsisdn(new com.galvador.wallet.api.model.MSISDN(payment.getMsisdn(), null, true, null, null));
        return info;
    }
}
