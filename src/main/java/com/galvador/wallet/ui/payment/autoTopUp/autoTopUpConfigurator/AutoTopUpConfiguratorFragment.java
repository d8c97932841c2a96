/*
 * Lets the user pick a top-up amount and a cap from two spinners, shows the threshold, and reports
 * the current choices through the AutoTopUpConfiguration getters. Once the activity is created,
 * the two spinner adapters are built and the presenter is asked to load. The presenter then calls
 * back showInfo, showAmounts and showCaps to fill them. Picking an amount goes back to the
 * presenter, which can answer with a new cap list, and each showCaps call tells the listener to
 * reload. The presenter is released whenever the view is destroyed.
 */
package com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemSelected;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.ui.base.BaseFragment;
import com.galvador.wallet.ui.payment.autoTopUp.TopUpValueAdapter;
import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.di.AutoTopUpConfiguratorModule;
import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.di.component.AutoTopUpConfiguratorComponentBuilder;

import java.util.List;

public class AutoTopUpConfiguratorFragment extends BaseFragment implements AutoTopUpConfiguratorView, AutoTopUpConfiguration {

    @BindView(R.id.top_up_amount)
    Spinner topupAmount;
    @BindView(R.id.top_up_threshold)
    TextView topupThreshold;
    @BindView(R.id.top_up_cap)
    Spinner topupCap;

    @javax.inject.Inject
    AutoTopUpConfiguratorPresenter presenter;

    private TopUpValueAdapter amountAdapter;

    private TopUpValueAdapter capAdapter;

    private nh.AutoTopUpListener listener;

    /**
     * Who hears that the values were set (the auto top-up screen).
     */
    public void setListener(nh.AutoTopUpListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only topupAmount is checked because both spinners are bound and cleared together; before
        // binding or after unbind the call does nothing.
        if (topupAmount != null) {
            topupAmount.setEnabled(enabled);
            topupCap.setEnabled(enabled);
        }
    }

    /**
     * getCap and getAmount unbox the spinner's selected Integer, so the spinner must hold a
     * selected value when either is called.
     */
    @Override
    public int getCap() {
        return selectedCap();
    }

    @Override
    public int getAmount() {
        return selectedAmount();
    }

    private Integer selectedAmount() {
        return (Integer) topupAmount.getSelectedItem();
    }

    private Integer selectedCap() {
        return (Integer) topupCap.getSelectedItem();
    }

    private void setUpAdapters() {
        amountAdapter = new TopUpValueAdapter(getContext());
        topupAmount.setAdapter(amountAdapter);

        capAdapter = new TopUpValueAdapter(getContext());
        topupCap.setAdapter(capAdapter);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_auto_top_up_configurator, container, false);
    }

    @Override
    public void showAmounts(List<Integer> values, int defaultValue) {
        amountAdapter.setValues(values);
        // defaultValue is a position in the list, not an amount: with values [5, 10, 20] and
        // defaultValue 1 the spinner shows 10, while a negative value leaves the current selection
        // as it is.
        if (defaultValue >= 0) {
            topupAmount.setSelection(defaultValue);
        }
    }

    @Override
    public void showCaps(List<Integer> values, int defaultValue) {
        capAdapter.setValues(values);
        // Same position rule as in showAmounts.
        if (defaultValue >= 0) {
            topupCap.setSelection(defaultValue);
        }
        // the values are set (loaded, or the caps of a new amount): the screen redraws and saves them
        if (listener != null) {
            listener.onReload();
        }
    }

    @Override
    public int getThreshold() {
        // The threshold comes from the presenter's loaded info, not from the text shown in
        // topupThreshold.
        AutoTopUpCombinedInfo info = presenter.getInfo();
        return info.getThreshold();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapters must exist before load, because the presenter's callbacks write into them.
        setUpAdapters();
        presenter.load();
    }

    @OnItemSelected(R.id.top_up_amount)
    void onAmountUpdated() {
        // Runs on each selection in the amount spinner, including the one made by setSelection in
        // showAmounts, so the presenter also hears about the default amount.
        presenter.onAmountSelected(selectedAmount());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the load in onActivityCreated: the presenter is released each time the view
        // is torn down.
        presenter.destroy();
    }

    @Override
    protected void injectComponent(FragmentComponent component) {

        AutoTopUpConfiguratorComponentBuilder builder = component.autoTopUpConfiguratorBuilder();
        // The module is built around this fragment as the configurator view.
        builder.module(new AutoTopUpConfiguratorModule(this));
        builder.build().inject(this);
    }

    @Override
    public void showInfo(AutoTopUpCombinedInfo info) {
        // Both adapters get the same decimals and symbol, so amounts and caps are formatted alike.
        amountAdapter.setCurrency(info.getDecimals(), info.getSymbol());
        capAdapter.setCurrency(info.getDecimals(), info.getSymbol());

        topupThreshold.setText(info.getFormattedThreshold(getContext()));
    }

}
