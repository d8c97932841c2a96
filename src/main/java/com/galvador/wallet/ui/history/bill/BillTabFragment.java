/*
 * Shows the bill history tab and hands its work to an injected BillPresenter. The presenter drives
 * the view through the BillView callbacks: it calls setupAdapter before showBills, and toggles
 * loading, empty, error and refresh states. Row taps come back through BillListener and are passed
 * on to the presenter. Refresh stays disabled at first and is enabled when loading ends or
 * stopRefreshing is called.
 */
package com.galvador.wallet.ui.history.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Bill;
import com.galvador.wallet.api.model.PostPaidPlan;
import com.galvador.wallet.api.model.SimOnly;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.ui.base.BaseFormActivity;
import com.galvador.wallet.ui.base.BaseFragment;
import com.galvador.wallet.ui.history.adapter.decoration.DividerItemDecoration;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;
import com.galvador.wallet.ui.history.bill.di.BillModule;
import com.galvador.wallet.ui.history.bill.di.component.BillComponent;

import lib.monitoring.agent.callback.MonitoringCallback;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class BillTabFragment extends BaseFragment implements BillView, SwipeRefreshLayout.OnRefreshListener, BillListener {

    @BindView(R.id.bill_tab_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.bill_tab_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.bill_tab_empty)
    TextView emptyTextView;

    @BindView(R.id.bill_tab_progress)
    ProgressBar progressBar;

    private BillAdapter adapter;

    @Inject
    BillPresenter presenter;

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Disabled so the user cannot pull to refresh before the first load; showLoading(false) or
        // stopRefreshing turns it on.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        MonitoringCallback.onRefreshEnter();
        // The finally block makes the exit hook run even if loadBills throws, keeping enter and
        // exit paired.
        try {
            presenter.loadBills();
        } finally {
            MonitoringCallback.onRefreshExit();
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bills_history_tab, container, false);
    }

    @Override
    public void showEmpty(int icon, int message) {
        emptyTextView.setVisibility(View.VISIBLE);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        emptyTextView.setText(message);
    }

    @Override
    public void showLoading(boolean state) {
        progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
        // Refresh is locked while loading, so a pull gesture cannot start a second load over the
        // progress bar.
        refreshLayout.setEnabled(!state);
    }

    @Override
    public void showBills(List<HistoryItem> history) {
        // The adapter only exists once setupAdapter has run, so the presenter must call that
        // first.
        adapter.setItems(history);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefreshLayout();
        // Runs after initRefreshLayout so the refresh layout is set up before the presenter can
        // call back into the view.
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views go, so it stops calling into them after
        // destruction.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void inject(FragmentComponent component) {
        BillComponent packageComponent = component.billComponent();
        // The module gets this fragment, so the presenter built from it can call back into this
        // view.
        packageComponent.billModule(new BillModule(this));
        packageComponent.build().inject(this);
    }

    @Override
    public void stopRefreshing() {
        // Turns pull-to-refresh back on and clears the spinner once a refresh ends.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(int code, ResponseBody errorBody) {
        // Errors are shown only when the host is a BaseFormActivity; otherwise they are dropped.
        if (getActivity() instanceof BaseFormActivity) {
            ((BaseFormActivity) getActivity()).showStatus(code, errorBody);
        }
    }

    @Override
    public void setupAdapter(String msisdn, PostPaidPlan plan, SimOnly simOnly) {
        // Each call builds a new adapter and adds another divider decoration, so repeated calls
        // stack dividers on the same list.
        adapter = new BillAdapter(getContext(), this, msisdn, plan, simOnly);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.vertical_delimiter));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void hideEmpty() {
        emptyTextView.setVisibility(View.GONE);
    }

    @Override
    public void downloadBill(Bill bill) {
        presenter.downloadBill(bill);
    }

    @Override
    public void payBill(Bill bill) {
        presenter.payBill(bill);
    }
}
