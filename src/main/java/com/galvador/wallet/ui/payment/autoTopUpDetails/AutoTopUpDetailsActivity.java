/*
 * Lets the user pick an auto top-up amount and a cap from two spinners and hands the choice back
 * to the caller. onCreate reads the starting amount and cap from the intent and passes them to
 * presenter.init. The presenter then fills the spinners through showAmountOptions, showCapOptions
 * and showCombinedInfo. Amount changes are reported to the presenter as they happen, and saving
 * sends both selections. The presenter answers with returnResult, which sets RESULT_OK with
 * amount, threshold and cap and finishes.
 */
package com.galvador.wallet.ui.payment.autoTopUpDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.api.model.AutoTopUpCombinedInfo;

import java.util.List;

import javax.inject.Inject;

import com.galvador.wallet.ui.payment.autoTopUp.TopUpValueAdapter;

import com.galvador.wallet.di.ActivityComponent;

import qb.ActivityAutoTopUpDetailsBinding;

import rh.AutoTopUpDetailsPresenter;
import rh.AutoTopUpDetailsView;

import sh.AutoTopUpDetailsModule;

import com.galvador.wallet.ui.base.BaseActivity;

public class AutoTopUpDetailsActivity extends BaseActivity implements AutoTopUpDetailsView {

  ActivityAutoTopUpDetailsBinding binding;
  @Inject
  AutoTopUpDetailsPresenter presenter;

  /**
   * Each spinner gets its own adapter so the amount and cap lists can differ.
   */
  private TopUpValueAdapter amountAdapter, capAdapter;

  @Override
  protected AnalyticsScreen getAnalyticsScreen() {
    return WalletScreen.AUTO_TOP_UP_DETAILS;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityAutoTopUpDetailsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    amountAdapter = new TopUpValueAdapter(this);
    binding.amountSpinner.setAdapter(amountAdapter);
    capAdapter = new TopUpValueAdapter(this);
    binding.capSpinner.setAdapter(capAdapter);
    // Listeners are set before presenter.init, so a default selection the presenter applies can
    // reach onSelectionChanged.
    setupListeners();
    // -1 stands for an extra that the caller did not set.
    int amount = getIntent().getIntExtra("ex:auto.top.up.amount", -1);
    int cap = getIntent().getIntExtra("ex:auto.top.up.cap", -1);
    presenter.init(amount, cap);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }

  @Override
  protected void injectDependencies(ActivityComponent component) {
    component.autoTopUpDetailsComponent().module(new AutoTopUpDetailsModule(this)).build().inject(this);
  }

  @Override
  public void returnResult(int amount, int threshold, int cap) {
    Intent intent = new Intent();
    intent.putExtra("result:auto.top.up.amount", amount);
    intent.putExtra("result:auto.top.up.threshold", threshold);
    intent.putExtra("result:auto.top.up.cap", cap);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void showAmountOptions(List<Integer> amounts, int defaultIndex) {
    amountAdapter.setValues(amounts);
    // A negative index leaves the spinner's current selection as it is.
    if (defaultIndex >= 0) {
      binding.amountSpinner.setSelection(defaultIndex);
    }
  }

  @Override
  public void showCapOptions(List<Integer> amounts, int defaultIndex) {
    capAdapter.setValues(amounts);
    if (defaultIndex >= 0) {
      binding.capSpinner.setSelection(defaultIndex);
    }
  }

  @Override
  public void showCombinedInfo(AutoTopUpCombinedInfo info) {
    // Both lists use the same decimals and symbol from the combined info.
    amountAdapter.setCurrency(info.getDecimals(), info.getSymbol());
    capAdapter.setCurrency(info.getDecimals(), info.getSymbol());
    binding.thresholdText.setText(info.getFormattedThreshold(this));
  }

  private Integer getSelectedAmount() {
    // getSelectedItem returns null when nothing is selected, so this Integer can be null.
    return (Integer) binding.amountSpinner.getSelectedItem();
  }

  private Integer getSelectedCap() {
    return (Integer) binding.capSpinner.getSelectedItem();
  }

  private void setupListeners() {
    binding.saveButton.setOnClickListener(this::onSaveClicked);
    // Only the amount spinner reports changes; the cap is read only when saving.
    binding.amountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        onSelectionChanged();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        // Clearing the selection is reported too, which sends a null amount.
        onSelectionChanged();
      }
    });
  }

  private void onSaveClicked(View view) {
    submitSelection();
  }

  void submitSelection() {
    presenter.save(getSelectedAmount(), getSelectedCap());
  }


  void onSelectionChanged() {
    presenter.onAmountSelected(getSelectedAmount());
  }
}
