/*
 * Calls BillPresenter makes into the bills tab: setupAdapter comes once, with the plan and
 * SIM-only data possibly null, then the loading, empty, list and error states follow.
 */
package com.galvador.wallet.ui.history.bill;

import com.galvador.wallet.api.model.PostPaidPlan;
import com.galvador.wallet.api.model.SimOnly;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * The bills tab as its presenter drives it.
 */
public interface BillView {

    void showEmpty(int icon, int message);

    void showLoading(boolean state);

    void showBills(List<HistoryItem> history);

    void stopRefreshing();

    /**
     * The code is 0 and the body null when the failure carried no positive HTTP code.
     */
    void showError(int code, ResponseBody errorBody);

    void setupAdapter(String msisdn, PostPaidPlan plan, SimOnly simOnly);

    void hideEmpty();
}
