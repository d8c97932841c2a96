/*
 * Loads the selected SIM's payments in a background task and hands them to the view sorted with
 * due payments before the rest, each group newest first. start turns on the progress indicator
 * before loading, while refresh reloads without it, and both outcomes end the progress and refresh
 * indicators. stop clears the view, after which late results are dropped. Clicking a due payment
 * opens the payment-methods screen.
 */
package com.galvador.wallet.ui.history.payment;

import android.app.Activity;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PaymentEvent;
import com.galvador.wallet.rules.PaymentDueRules;
import com.galvador.wallet.ui.history.HistoryTask;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import yb.ConfigStore;
import zb.Navigator;

/**
 * The selected SIM's payments, due ones first and then the newest first. Paying a due payment
 * opens the payment methods, which offer the due renewal to be paid.
 */
public class PaymentHistoryPresenter {

    private final Activity activity;
    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private final Navigator navigator;
    private PaymentHistoryView view;

    @Inject
    public PaymentHistoryPresenter(Activity activity, PaymentHistoryView view, ApiClient apiClient,
                                   ConfigStore configStore, Navigator navigator) {
        this.activity = activity;
        this.view = view;
        this.apiClient = apiClient;
        this.configStore = configStore;
        this.navigator = navigator;
    }

    public void start() {
        view.showProgress(true);
        load();
    }

    public void stop() {
        view = null;
    }

    public void refresh() {
        load();
    }

    public void onPaymentClicked(PaymentEvent event) {
        // Null events, and payments that PaymentDueRules does not report as due, are ignored.
        if (event == null || !PaymentDueRules.isPaymentDue(event)) {
            return;
        }
        navigator.open(activity, "payment-methods", -1);
    }

    private void load() {
        MSISDN selected = configStore.getSelectedMsisdn();
        String msisdn = selected == null ? "" : String.valueOf(selected.getMsisdn());
        HistoryTask.run(() -> ApiClient.execute(apiClient.api().getPayments(msisdn)),
                new HistoryTask.Outcome<List<PaymentEvent>>() {
                    @Override
                    public void onResult(List<PaymentEvent> payments) {
                        show(payments);
                    }

                    @Override
                    public void onError(Exception error) {
                        if (view == null) {
                            return;
                        }
                        view.showProgress(false);
                        view.finishRefresh();
                    }
                });
    }

    private void show(List<PaymentEvent> payments) {
        if (view == null) {
            return;
        }
        // Sorted on a copy, so the list the API returned is not reordered.
        List<PaymentEvent> sorted = new ArrayList<>(payments);
        // Due before not due, then by time descending: a due payment at 100 and not-due ones at
        // 300 and 200 come out as 100, 300, 200.
        Collections.sort(sorted, (a, b) -> {
            boolean aDue = PaymentDueRules.isPaymentDue(a);
            boolean bDue = PaymentDueRules.isPaymentDue(b);
            if (aDue != bDue) {
                return aDue ? -1 : 1;
            }
            return Long.compare(b.getTimeMillis(), a.getTimeMillis());
        });
        view.showProgress(false);
        view.finishRefresh();
        if (sorted.isEmpty()) {
            view.showEmpty(R.drawable.ic_payments_empty, R.string.payment_history_empty);
        } else {
            view.hideEmpty();
        }
        // Copied into a list of HistoryItem, the element type the view's method takes.
        view.showItems(new ArrayList<HistoryItem>(sorted));
    }
}
