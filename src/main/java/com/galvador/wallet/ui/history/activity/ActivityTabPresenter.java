/*
 * Loads the selected number's charges through HistoryTask one page at a time, keeps every loaded
 * page in one list, and pushes that list, a total and the current filter to the ActivityTabView.
 * start requests page 0 and starts the contacts step; loadMore, retry and refresh request further
 * pages. Each response either appends to the list or, for page 0, replaces it, and then show
 * repaints the view. stop drops the view, after which responses only clear the loading flag.
 */
package com.galvador.wallet.ui.history.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.ChargeEvent;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Money;
import com.galvador.wallet.contacts.ContactNames;
import com.galvador.wallet.ui.history.HistoryTask;
import com.galvador.wallet.ui.history.activity.adapter.ActivityAdapter;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;
import com.galvador.wallet.ui.history.format.CurrencyFormatter;
import com.galvador.wallet.ui.history.format.DefaultCurrencyFormatter;
import com.galvador.wallet.util.MessageFormatter;
import com.galvador.wallet.util.PriceFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import yb.ConfigStore;

/**
 * The selected SIM's charges, a page of PAGE_SIZE at a time (the next page when the list's end
 * is reached), under a filter the user picks; numbers show as contact names once READ_CONTACTS is
 * granted.
 */
public class ActivityTabPresenter {

    public static final int PAGE_SIZE = 20;

    private final Context context;
    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private final CurrencyFormatter currencyFormatter = new DefaultCurrencyFormatter();
    /**
     * Every page loaded since the last page-0 response, in arrival order; filtering is done by the
     * view, not here.
     */
    private final List<ChargeEvent> charges = new ArrayList<>();
    private ActivityTabView view;
    private ChargesFilter filter = ChargesFilter.ALL;
    /**
     * The page to request next; it advances only on success, so retry asks again for the page that
     * failed.
     */
    private int nextPage;
    private boolean hasMore = true;
    /**
     * True between a request and its response; loadMore skips while it is set, so repeated
     * end-of-list calls do not stack requests.
     */
    private boolean loading;

    @Inject
    public ActivityTabPresenter(Context context, ActivityTabView view, ApiClient apiClient, ConfigStore configStore) {
        this.context = context;
        this.view = view;
        this.apiClient = apiClient;
        this.configStore = configStore;
    }

    /**
     * The ordinal of the filter the tab opens with; -1 (or any unknown value) keeps all charges.
     */
    public void setDefaultFilter(int ordinal) {
        // E.g. 3 gives DATA, while -1 or 9 gives ALL.
        filter = ordinal >= 0 && ordinal < ChargesFilter.values().length ? ChargesFilter.values()[ordinal] : ChargesFilter.ALL;
    }

    public void start() {
        view.showSelectedFilter(filter);
        // The filter stays disabled until show runs after the first successful page.
        view.setFilterClickable(false);
        view.setProgressVisible(true);
        loadPage(0);
        // The contacts load runs beside page 0; names load only through
        // onContactsPermissionGranted, so without the permission the view is asked to request it.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            onContactsPermissionGranted();
        } else {
            view.requestContactsPermission();
        }
    }

    public void stop() {
        view = null;
    }

    public void refresh() {
        // Unlike loadMore, this is not held back by the loading flag; the page-0 response replaces
        // the whole list.
        loadPage(0);
    }

    public void retry() {
        loadPage(nextPage);
    }

    public void loadMore() {
        // hasMore turns false after a page shorter than PAGE_SIZE.
        if (hasMore && !loading) {
            loadPage(nextPage);
        }
    }

    public void setFilter(ChargesFilter filter) {
        this.filter = filter;
        view.showSelectedFilter(filter);
        view.applyFilter(filter);
    }

    public void onFilterClick() {
        view.openFilterScreen(new ArrayList<>(Arrays.asList(ChargesFilter.values())), filter);
    }

    public void onContactsPermissionGranted() {
        HistoryTask.run(() -> ContactNames.load(context), new HistoryTask.Outcome<ContactNames>() {
            @Override
            public void onResult(ContactNames names) {
                if (view != null) {
                    view.updateCharges(names);
                }
            }

            // A failed contacts load changes nothing in the view.
            @Override
            public void onError(Exception error) {
            }
        });
    }

    /**
     * Styles the amounts of the summary: the currency sign smaller.
     */
    public ActivityAdapter.AmountStyle getPriceFormatter() {
        // PriceFormatter.formatAmount fits the single method of AmountStyle, so the method
        // reference serves as the style itself.
        return PriceFormatter::formatAmount;
    }

    public CurrencyFormatter getCurrencyFormatter() {
        return currencyFormatter;
    }

    private void loadPage(int page) {
        loading = true;
        MSISDN selected = configStore.getSelectedMsisdn();
        // With no selected number the request is made with an empty msisdn.
        String msisdn = selected == null ? "" : String.valueOf(selected.getMsisdn());
        HistoryTask.run(() -> ApiClient.execute(apiClient.api().getActivity(msisdn, page, PAGE_SIZE)),
                new HistoryTask.Outcome<List<ChargeEvent>>() {
                    @Override
                    public void onResult(List<ChargeEvent> result) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        // Page 0 replaces the list, as after refresh; later pages append to it.
                        if (page == 0) {
                            charges.clear();
                        }
                        charges.addAll(result);
                        nextPage = page + 1;
                        // 20 results may mean more, so another request is made and an empty page
                        // then ends paging; 13 results end it at once.
                        hasMore = result.size() == PAGE_SIZE;
                        show(selected);
                    }

                    @Override
                    public void onError(Exception error) {
                        loading = false;
                        if (view == null) {
                            return;
                        }
                        view.setProgressVisible(false);
                        view.stopRefreshing();
                        // When pages are already shown, they and the loading row stay, and tapping
                        // that row calls retry; only an empty list switches to the error state.
                        if (charges.isEmpty()) {
                            view.setLoadingMore(false);
                            view.setListVisible(false);
                            view.showEmptyState(R.drawable.ic_charges_history_empty, R.string.charges_history_error);
                        }
                    }
                });
    }

    private void show(MSISDN selected) {
        view.setProgressVisible(false);
        view.stopRefreshing();
        // The loading row shows only while another page may exist.
        view.setLoadingMore(hasMore);
        view.setFilterClickable(true);
        if (charges.isEmpty()) {
            view.setListVisible(false);
            view.showEmptyState(R.drawable.ic_charges_history_empty, R.string.charges_history_empty);
            return;
        }
        view.hideEmptyState();
        view.setListVisible(true);
        double total = 0;
        String currency = null;
        // The total covers every loaded charge, not only the filtered ones, and takes the currency
        // of the last charge that has an amount.
        for (ChargeEvent charge : charges) {
            Money amount = charge.getTotalAmount();
            if (amount != null) {
                total += amount.getAmount();
                currency = amount.getCurrency();
            }
        }
        view.showSummary(selected == null ? "" : util.PhoneFormatter.format(selected.asStringWithPlus()),
                context.getString(R.string.charges_history_total,
                        MessageFormatter.formatAmount(Math.abs(total), currencyFormatter.getFormat(currency))));
        view.setItems(new ArrayList<HistoryItem>(charges));
        // Applied again after the new items so the adapter keeps the chosen filter.
        view.applyFilter(filter);
    }
}
