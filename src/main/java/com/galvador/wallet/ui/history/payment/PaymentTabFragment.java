/*
 * Hosts the payment history tab. It injects a presenter and label resolver, builds the list and
 * pull-to-refresh controls once the activity exists, and then starts the presenter. It implements
 * the view interface through which the screen's progress bar, empty state, items and refresh end
 * are set. Pay taps from rows arrive as PaymentClickListener callbacks and are passed to the
 * presenter, which is stopped when the view is destroyed.
 */
package com.galvador.wallet.ui.history.payment;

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

import javax.inject.Inject;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.PaymentEvent;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.ui.base.BaseFragment;
import com.galvador.wallet.ui.history.payment.di.PaymentTabView;
import com.galvador.wallet.ui.history.payment.di.component.PaymentHistoryComponent;
import com.galvador.wallet.ui.history.adapter.decoration.DividerItemDecoration;
import com.galvador.wallet.ui.history.adapter.item.HistoryItem;
import com.galvador.wallet.ui.payment.PaymentHost;

import java.util.List;
import lib.monitoring.agent.callback.MonitoringCallback;

public class PaymentTabFragment extends BaseFragment implements PaymentHistoryView, SwipeRefreshLayout.OnRefreshListener, PaymentClickListener {
    @BindView(R.id.payment_tab_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.payment_tab_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.payment_tab_empty)
    TextView emptyTextView;
    @BindView(R.id.payment_tab_progress)
    ProgressBar progressBar;

    @Inject
    PaymentHost labelResolver;

    @Inject
    PaymentHistoryPresenter presenter;

    private PaymentHistorySectionAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payments_history_tab, container, false);
    }

    @Override
    protected void inject(FragmentComponent graph) {
        PaymentHistoryComponent paymentHistory = graph.paymentHistoryComponent();
        paymentHistory.module(new PaymentTabView(this));
        // The module must be set on the component before build(); inject then fills labelResolver
        // and presenter.
        paymentHistory.build().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter and refresh listener are set up before presenter.start, so the items and
        // refresh state sent to this view land on ready widgets; showItems would hit a null
        // adapter otherwise.
        setupRecyclerView();
        setupRefreshLayout();

        presenter.start();
    }

    private void setupRecyclerView() {
        // The fragment passes itself as the click listener, so pay taps in any row come back to
        // onPaymentClicked here.
        adapter = new PaymentHistorySectionAdapter(getContext(), this, labelResolver);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.vertical_delimiter));
        recyclerView.setAdapter(adapter);
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh stays disabled until finishRefresh first enables it.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before the base class tears the view down.
        presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // instrumentation enter/exit hooks around the refresh callback
        MonitoringCallback.onRefreshEnter();
        // The finally block makes the exit hook run even when refresh throws.
        try {
            presenter.refresh();
        } finally {
            MonitoringCallback.onRefreshExit();
        }
    }

    @Override
    public void finishRefresh() {
        // This is the only place the swipe gesture is enabled; setRefreshing(false) hides the
        // spinner.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void hideEmpty() {
        emptyTextView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty(int emptyDrawable, int emptyText) {
        emptyTextView.setVisibility(View.VISIBLE);
        // The drawable goes in the top slot, the second argument, so the icon sits above the text;
        // 0 in the other slots means no drawable there.
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, emptyDrawable, 0, 0);
        emptyTextView.setText(emptyText);
    }

    @Override
    public void showProgress(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showItems(List<HistoryItem> items) {
        // Depends on setupRecyclerView having created the adapter.
        adapter.setItems(items);
    }

    @Override
    public void onPaymentClicked(PaymentEvent item) {
        presenter.onPaymentClicked(item);
    }
}
