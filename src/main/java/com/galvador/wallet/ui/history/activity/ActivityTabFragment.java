/*
 * Shows a refreshable, paged list of charge history and forwards every user action to an injected
 * ActivityTabPresenter, which calls back through the ActivityTabView methods here to change what
 * is visible. onActivityCreated reads the default filter from the arguments, builds the adapter
 * and refresh layout, and only then starts the presenter; onDestroyView stops it. Choosing a
 * filter goes through a separate filter activity: openFilterScreen launches it with the allowed
 * and current filters, and onActivityResult turns the returned index back into a ChargesFilter.
 * Contact access goes through a READ_CONTACTS request held by a PermissionHelper, and click and
 * refresh handlers are wrapped in MonitoringCallback enter and exit calls.
 */
package com.galvador.wallet.ui.history.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvador.wallet.R;
import com.galvador.wallet.contacts.ContactNames;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.ui.base.BaseFragment;
import com.galvador.wallet.ui.history.activity.adapter.ActivityAdapter;
import com.galvador.wallet.ui.history.activity.di.ActivityTabComponent;
import com.galvador.wallet.ui.history.activity.di.ActivityTabModule;
import com.galvador.wallet.ui.history.adapter.decoration.DividerItemDecoration;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;

import permissions.PermissionCallback;
import permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.List;
import lib.monitoring.agent.callback.MonitoringCallback;

public class ActivityTabFragment extends BaseFragment implements ActivityTabView, ActivityAdapter.Listener {

    /**
     * Request code that ties the filter activity launched in openFilterScreen to its result in
     * onActivityResult.
     */
    private static final int REQUEST_FILTER = 10001;

    /**
     * These views are assigned by ActivityTabFragment_ViewBinding from the inflated layout and set
     * to null on unbind, so they are usable only while the view exists.
     */
    @BindView(R.id.charges_history_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.charges_history_progress)
    View progress;
    @BindView(R.id.charges_history_empty)
    TextView emptyText;
    @BindView(R.id.charges_history_list_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.charges_history_filter)
    View filterContainer;
    @BindView(R.id.charges_history_filter_label)
    TextView filterLabel;

    /**
     * Created in setupRecyclerView during onActivityCreated and null before that; showSummary,
     * setItems and setLoadingMore call it directly, so the presenter must call them only after it
     * has been started.
     */
    private ActivityAdapter adapter;

    /**
     * Filled by injectComponent through ActivityTabComponent, whose ActivityTabModule is built
     * with this fragment.
     */
    @javax.inject.Inject
    ActivityTabPresenter presenter;

    /**
     * Created in onActivityCreated; requestContactsPermission and onRequestPermissionsResult both
     * use it, so both need onActivityCreated to have run.
     */
    private PermissionHelper permissionRequester;

    @Override
    public void hideEmptyState() {
        emptyText.setVisibility(View.GONE);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_history_tab, container, false);
    }

    @Override
    public void applyFilter(ChargesFilter filter) {
        // With no adapter or no items nothing is filtered; otherwise the new filter is applied
        // while keeping the adapter filter's current sort.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.getFilter().apply(filter, adapter.getFilter().getCurrentSort(), true);
        }
    }

    @Override
    public void showSummary(String headerText, String cardTitleText) {
        adapter.setSummary(headerText, cardTitleText);
    }

    @Override
    public void setItems(List<HistoryItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void updateCharges(ContactNames contacts) {
        // Unlike the other adapter calls here, this one goes through BaseFragment's runWhenReady
        // instead of calling the adapter directly.
        runWhenReady(() -> adapter.updateCharges(contacts));
    }

    @Override
    public void showSelectedFilter(ChargesFilter filter) {
        filterLabel.setText(filter.getLabel());
    }

    @Override
    public void showEmptyState(int icon, int title) {
        emptyText.setVisibility(View.VISIBLE);
        // The icon goes in the top drawable slot with 0 for the other three, so it sits above the
        // title text.
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        emptyText.setText(title);
    }

    @Override
    public void retryLoad() {
        presenter.retry();
    }

    @Override
    public void setLoadingMore(boolean enabled) {
        adapter.setLoadingMore(enabled);
    }

    @Override
    public void setListVisible(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openFilterScreen(List<ChargesFilter> allowedFilters, ChargesFilter currentFilter) {
        Intent intent = new Intent(getActivity(), ActivityFilterActivity.class);
        // The list is cast to ArrayList for the Intent extra and currentFilter to Parcelable, so
        // callers must pass an ArrayList of Parcelable filters or the cast throws
        // ClassCastException.
        intent.putParcelableArrayListExtra("allowed.filters", (ArrayList<? extends Parcelable>) allowedFilters);
        intent.putExtra("currently.selected.filter", (Parcelable) currentFilter);
        // The chosen filter comes back in onActivityResult under REQUEST_FILTER.
        startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFilterClickable(boolean clickable) {
        filterContainer.setClickable(clickable);
        filterContainer.setFocusable(clickable);
        // Clicks are routed through onFilterClickTraced only when clickable; passing null removes
        // any earlier listener so a disabled filter ignores taps.
        filterContainer.setOnClickListener(clickable ? view -> onFilterClickTraced(this, view) : null);
    }

    @Override
    public void stopRefreshing() {
        // Re-enables pull-to-refresh, which setupRefreshLayout turns off at start, and ends the
        // spinner.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        permissionRequester = new PermissionHelper(this, 1);

        Bundle fragmentArguments = getArguments();
        // A missing bundle or a missing key both yield -1, so a fragment created without arguments
        // passes -1 to setDefaultFilter.
        int defaultFilter =
                fragmentArguments != null ? fragmentArguments.getInt("extra_default_filter", -1) : -1;

        presenter.setDefaultFilter(defaultFilter);

        // The adapter and refresh layout are built before presenter.start() so that view callbacks
        // made during start find them ready.
        setupRecyclerView();
        setupRefreshLayout();

        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            // The result carries an int index into ChargesFilter.values(), so the filter activity
            // must use the same enum order; an index of 2 selects the third constant.
            if (data.getExtras() != null && data.getExtras().containsKey("new.selected.filter")) {
                presenter.setFilter(ChargesFilter.values()[data.getExtras().getInt("new.selected.filter")]);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with presenter.start() in onActivityCreated.
        presenter.stop();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        // Results that handleResult does not claim fall through to the default fragment handling.
        if (!permissionRequester.handleResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        // Builds this screen's subcomponent from the fragment-level component and injects
        // presenter into this fragment.
        ActivityTabComponent.Builder builder = fragmentComponent.activityTabComponentBuilder();
        builder.module(new ActivityTabModule(this));
        builder.build().injectInto(this);
    }

    @Override
    public void requestContactsPermission() {
        // The request is registered first and then started by the following call.
        // presenter.onContactsPermissionGranted() is reached only through the overridden onAllGranted().
        permissionRequester.register(new PermissionCallback(new String[]{Manifest.permission.READ_CONTACTS}) {
            @Override
            protected void onAllGranted() {
                presenter.onContactsPermissionGranted();
            }
        });
        permissionRequester.request();
    }

    private void onFilterClicked() {
        presenter.onFilterClick();
    }

    private void refreshData() {
        presenter.refresh();
    }

    private void setupRecyclerView() {
        // The adapter gets the presenter's price and currency formatters and this fragment as its
        // Listener.
        adapter = new ActivityAdapter(getContext(), presenter.getPriceFormatter(), presenter.getCurrencyFormatter(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), R.drawable.vertical_delimiter));
        recyclerView.setAdapter(adapter);
    }

    private void setupRefreshLayout() {
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh starts disabled and is turned on only when the presenter calls
        // stopRefreshing.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(() -> refreshTraced(this));
    }

    // Wraps the handler in the tracing enter/exit calls.
    private static void onFilterClickTraced(final ActivityTabFragment fragment, final View view) {
        MonitoringCallback.onClickEnter(view);
        // The finally block makes onClickExit run even when the handler throws, keeping enter and
        // exit paired.
        try {fragment.onFilterClicked();} finally {
            MonitoringCallback.onClickExit();
        }
    }

    // Wraps the handler in the tracing enter/exit calls.
    private static void refreshTraced(final ActivityTabFragment fragment) {
        MonitoringCallback.onRefreshEnter();
        // Same pairing as onFilterClickTraced, applied to the refresh listener.
        try {fragment.refreshData();} finally {
            MonitoringCallback.onRefreshExit();
        }
    }
}
