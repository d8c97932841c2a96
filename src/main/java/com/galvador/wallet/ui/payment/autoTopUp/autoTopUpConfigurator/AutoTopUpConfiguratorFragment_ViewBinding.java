/*
 * Binds the three configurator views to the fragment and routes selections in the amount spinner
 * to onAmountUpdated, with monitoring hooks around each call. Only the amount spinner gets a
 * listener, so only it is kept in a private field for unbind. The threshold text and the cap
 * spinner are plain field bindings. unbind may run once: it clears the fragment fields and removes
 * the selection listener.
 */
package com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import lib.monitoring.agent.callback.MonitoringCallback;

public class AutoTopUpConfiguratorFragment_ViewBinding implements Unbinder {

    private AutoTopUpConfiguratorFragment target;

    private View topupAmountView;

    public AutoTopUpConfiguratorFragment_ViewBinding(final AutoTopUpConfiguratorFragment fragment, View view) {

        target = fragment;
        View amountView = Utils.findRequiredView(view, R.id.top_up_amount, "field 'topupAmount' and method 'onAmountUpdated'");
        fragment.topupAmount = Utils.castView(amountView, R.id.top_up_amount, "field 'topupAmount'", Spinner.class);
        topupAmountView = amountView;
        ((AdapterView<?>) amountView).setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View itemView, int i,
                                               long l) {
                        // Enter and exit hooks wrapped around the selection callback
                        MonitoringCallback.onItemSelectedEnter(itemView, i);
                        // The finally block makes the exit hook run even when onAmountUpdated
                        // throws, so each enter is matched by an exit.
                        try {
                            fragment.onAmountUpdated();
                        } finally {
                            MonitoringCallback.onItemSelectedExit();
                        }
                    }

                    // A cleared selection is ignored; the fragment hears only about actual picks.
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                }
        );

        fragment.topupThreshold = Utils.findRequiredViewAsType(view, R.id.top_up_threshold, "field 'topupThreshold'", TextView.class);

        // The cap spinner gets no listener here; its value is read through getCap when needed.
        fragment.topupCap = Utils.findRequiredViewAsType(view, R.id.top_up_cap, "field 'topupCap'", Spinner.class);
    }

    @Override
    public void unbind() {
        AutoTopUpConfiguratorFragment fragment = this.target;
        if (fragment == null) {
            // Calling unbind a second time is rejected because target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        fragment.topupAmount = null;
        fragment.topupThreshold = null;
        fragment.topupCap = null;

        ((AdapterView<?>) this.topupAmountView).setOnItemSelectedListener(null);
        this.topupAmountView = null;
    }
}
