package com.galvador.wallet.ui.history.payment;

import com.galvador.wallet.ui.history.adapter.item.HistoryItem;

import java.util.List;

/**
 * The payments tab as its presenter drives it.
 */
public interface PaymentHistoryView {

    void finishRefresh();

    void hideEmpty();

    void showEmpty(int emptyDrawable, int emptyText);

    void showProgress(boolean loading);

    void showItems(List<HistoryItem> items);
}
