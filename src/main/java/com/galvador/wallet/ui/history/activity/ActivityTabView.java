/*
 * The calls ActivityTabPresenter makes on its screen: paging and progress state, the summary and
 * items, the filter row and filter screen, and the contacts permission request.
 */
package com.galvador.wallet.ui.history.activity;

import com.galvador.wallet.contacts.ContactNames;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;

import java.util.List;

/**
 * The charges tab as its presenter drives it.
 */
public interface ActivityTabView {

    void hideEmptyState();

    void applyFilter(ChargesFilter filter);

    void showSummary(String headerText, String cardTitleText);

    void setItems(List<HistoryItem> items);

    /**
     * Called when contact names finish loading, which can be after the items are already showing.
     */
    void updateCharges(ContactNames contacts);

    void showSelectedFilter(ChargesFilter filter);

    void showEmptyState(int icon, int title);

    void setLoadingMore(boolean enabled);

    void setListVisible(boolean visible);

    void openFilterScreen(List<ChargesFilter> allowedFilters, ChargesFilter currentFilter);

    void setProgressVisible(boolean visible);

    void setFilterClickable(boolean clickable);

    void stopRefreshing();

    void requestContactsPermission();
}
