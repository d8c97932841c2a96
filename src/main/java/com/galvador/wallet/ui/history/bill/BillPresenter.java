/*
 * Loads the selected SIM's post-paid bills and handles a bill row's pay and download actions.
 * start first fetches the plan and balance in one background task, then setup hands them to the
 * view's adapter and loads the bills, and resume reloads only after that has happened. Each
 * background outcome checks the view, because detach clears it and results can arrive later.
 * Paying fetches the bill's chargeback URL and opens it in a web view started for result, while
 * downloading hands the PDF link to another app.
 */
package com.galvador.wallet.ui.history.bill;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.Bill;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PostPaidPlan;
import com.galvador.wallet.ui.history.HistoryTask;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import yb.ConfigStore;
import zb.Navigator;

/**
 * The selected SIM's bills, the current one first. A charged-back or failed bill is paid on its
 * repayment page in the in-app browser; a bill's PDF opens in the phone's PDF viewer.
 */
public class BillPresenter {

    /**
     * The request of the repayment page, whose return reloads the bills.
     */
    public static final int REQUEST_PAY_BILL = 1101;

    private final Activity activity;
    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private final Navigator navigator;
    /**
     * Cleared by detach; every callback returns early while it is null, so nothing is drawn into a
     * torn-down tab.
     */
    private BillView view;
    /**
     * Set once setup has run, so resume does not load bills before the adapter exists.
     */
    private boolean started;

    @Inject
    public BillPresenter(Activity activity, BillView view, ApiClient apiClient, ConfigStore configStore,
                         Navigator navigator) {
        this.activity = activity;
        this.view = view;
        this.apiClient = apiClient;
        this.configStore = configStore;
        this.navigator = navigator;
    }

    public void start() {
        String msisdn = msisdn();
        // Both results travel in one array, with the plan at index 0 and the balance at index 1;
        // if getPlan throws, the balance is not fetched at all.
        HistoryTask.run(() -> {
            PostPaidPlan plan = ApiClient.execute(apiClient.api().getPlan(msisdn));
            Balance balance = ApiClient.execute(apiClient.api().getBalance(msisdn));
            return new Object[]{plan, balance};
        }, new HistoryTask.Outcome<Object[]>() {
            @Override
            public void onResult(Object[] result) {
                Balance balance = (Balance) result[1];
                setup(msisdn, (PostPaidPlan) result[0], balance);
            }

            @Override
            public void onError(Exception error) {
                // A failed plan or balance fetch still sets up the tab and loads the bills,
                // passing null plan and SIM-only data.
                setup(msisdn, null, null);
            }
        });
    }

    private void setup(String msisdn, PostPaidPlan plan, Balance balance) {
        if (view == null) {
            return;
        }
        // Only the balance's SIM-only part reaches the adapter, and it is null when the balance
        // is.
        view.setupAdapter(msisdn, plan, balance != null ? balance.getSimOnly() : null);
        started = true;
        loadBills();
    }

    /**
     * Back from the repayment page the bills are loaded again.
     */
    public void resume() {
        if (started) {
            loadBills();
        }
    }

    public void detach() {
        view = null;
    }

    public void loadBills() {
        if (view == null) {
            return;
        }
        view.showLoading(true);
        String msisdn = msisdn();
        HistoryTask.run(() -> ApiClient.execute(apiClient.api().getBills(msisdn)),
                new HistoryTask.Outcome<List<Bill>>() {
                    @Override
                    public void onResult(List<Bill> bills) {
                        if (view == null) {
                            return;
                        }
                        view.showLoading(false);
                        view.stopRefreshing();
                        List<HistoryItem> items = new ArrayList<>();
                        // A current bill is moved to the front by inserting it at index 0, while
                        // the others keep the API order: A, current C, B becomes C, A, B, and a
                        // second current bill would land ahead of the first.
                        for (Bill bill : bills) {
                            if (bill.isCurrentBill()) {
                                items.add(0, bill);
                            } else {
                                items.add(bill);
                            }
                        }
                        if (items.isEmpty()) {
                            view.showEmpty(R.drawable.ic_bills_empty, R.string.bills_empty);
                        } else {
                            view.hideEmpty();
                        }
                        view.showBills(items);
                    }

                    @Override
                    public void onError(Exception error) {
                        if (view == null) {
                            return;
                        }
                        view.showLoading(false);
                        view.stopRefreshing();
                        showError(error);
                    }
                });
    }

    public void payBill(Bill bill) {
        if (!isPayableBill(bill)) {
            return;
        }
        // Runs in the background, fetching the chargeback data for the bill's id and keeping only
        // its URL string.
        HistoryTask.run(() -> ApiClient.execute(apiClient.api().getChargebackUrl(bill.getId())).getChargebackUrl(),
                new HistoryTask.Outcome<String>() {
                    @Override
                    public void onResult(String url) {
                        // A null or empty URL opens nothing; REQUEST_PAY_BILL lets the returning
                        // result be recognised.
                        if (view != null && !TextUtils.isEmpty(url)) {
                            activity.startActivityForResult(navigator.webViewIntent(url, null,
                                    activity.getString(R.string.bills_pay_title)), REQUEST_PAY_BILL);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        if (view != null) {
                            showError(error);
                        }
                    }
                });
    }

    public void downloadBill(Bill bill) {
        // A bill without a PDF link does nothing; the chooser lets the user pick which app views
        // the PDF.
        if (TextUtils.isEmpty(bill.getPdfUrl())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(bill.getPdfUrl()), "application/pdf");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.bills_open_pdf)));
    }

    private static boolean isPayableBill(Bill bill) {
        // Needs a non-null bill with a non-empty id, because the id builds the chargeback request,
        // together with BillStatus's payable verdict.
        return bill != null && !TextUtils.isEmpty(bill.getId())
                && com.galvador.wallet.billing.BillStatus.isPayable(bill);
    }

    private void showError(Exception error) {
        // An ApiException with a positive code passes that code and its raw error text rewrapped
        // as a JSON ResponseBody; anything else, including codes of zero or below, becomes code 0
        // with no body.
        if (error instanceof ApiException && ((ApiException) error).getCode() > 0) {
            ApiException apiError = (ApiException) error;
            String body = apiError.getErrorBody();
            view.showError(apiError.getCode(), body == null ? null
                    : ResponseBody.create(body, MediaType.get("application/json")));
        } else {
            view.showError(0, null);
        }
    }

    private String msisdn() {
        MSISDN selected = configStore.getSelectedMsisdn();
        // With no selected SIM the number is an empty string; otherwise it is the selected
        // number's string form.
        return selected == null ? "" : String.valueOf(selected.getMsisdn());
    }
}
