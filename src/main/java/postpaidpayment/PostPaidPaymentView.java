package postpaidpayment;

import com.galvador.wallet.api.model.Balance;

import paymentinfo.PostPaidPaymentInfo;

/**
 * The German payment of a move to post-paid as its presenter drives it.
 */
public interface PostPaidPaymentView {

    void showPlan(PostPaidPaymentInfo plan);

    /** The plan's monthly price (minor units) as the plan row describes it. */
    String formatPlanDescription(int price, Balance balance);

    void setFormVisible(boolean visible);

    void showProgress(boolean visible);

    void showSubmitLabel();

    void showProcessingDialog();
}
