/*
 * Runs a card payment by hosting a card-entry fragment and a billing-address fragment and turning
 * their input into a payment through the presenter. Pressing pay chains card submission, then
 * address submission, then presenter.pay. The presenter answers through the view methods with the
 * product summary, progress, success, delay, cancel and error states, a duplicate-card prompt and
 * an auto top-up offer. Confirming the duplicate prompt pays again with the same data and the flag
 * set to true. Results for request code 1 go to the presenter as a redirect URL and others go to
 * the card fragment, while closing the success dialog ends the payment.
 */
package com.galvador.wallet.ui.payment.cardDetails;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.analytics.Analytics;
import com.galvador.android.payments.api.BillingAddress;
import com.galvador.android.payments.api.PaymentContract;
import com.galvador.android.payments.api.Product;
import com.galvador.android.payments.api.RecurringPayment;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import com.galvador.wallet.ui.payment.addCard.AddCardFragment;
import dh.OnPaymentStartedListener;

import gk.BundleBuilder;
import com.galvador.wallet.util.PriceFormatter;
import gk.SpanUtils;
import gk.TextSpan;

import ia.CardPaymentData;

import javax.inject.Inject;

import la.ProductFormatter;

import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguration;

import okhttp3.ResponseBody;

import core.android.lib.ui.dialog.AppDialog;

import com.galvador.wallet.ui.payment.AdditionalAutoTopUpDialogFragment;

import com.galvador.wallet.di.ActivityComponent;

import qb.ActivityCardDetailsBinding;

import sa.ClickTracker;

import com.galvador.wallet.ui.base.BaseActivity;
import com.galvador.wallet.ui.base.StatusDialogFragment;

import vh.CardDetailsPresenter;

import wh.CardDetailsModule;

import yg.PaymentErrorHandler;

import com.galvador.wallet.ui.payment.addAddress.AddAddressFragment;

public class CardDetailsActivity extends BaseActivity
    implements StatusDialogFragment.StatusListener, AppDialog.DialogListener,
               AdditionalAutoTopUpDialogFragment.AdditionalTopUpListener, CardDetailsView, OnPaymentStartedListener {

  private static final String DIALOG_AUTO_TOP_UP = "dlg:auto_top_up";
  /**
   * Intent flags passed to presenter.setOptions in init; both default to false.
   */
  private static final String ARG_RECURRING_SETUP = "ex.recurring.setup";
  private static final String ARG_HYBRID_PAYMENT = "ex.hybrid.payment";

  ActivityCardDetailsBinding binding;
  private AddCardFragment paymentFragment;
  private AddAddressFragment billingFragment;
  /**
   * Set by a form through setCallback and null until then, so each read is guarded.
   */
  private CardDetailsCallback fragmentCallback;
  @Inject
  CardDetailsPresenter presenter;

  private static final String DIALOG_ALREADY_EXIST = "dlg:already_exist";

  @Override
  protected AnalyticsScreen getAnalyticsScreen() {
    return WalletScreen.BANK_CARD_DETAILS;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityCardDetailsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.payButton.setOnClickListener(this::onPayClicked);
    paymentFragment = new AddCardFragment();
    // commit only schedules the transactions, so neither fragment is attached yet when init runs
    // below.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.card_details_container, paymentFragment)
        .commit();
    billingFragment = new AddAddressFragment();
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.billing_address_container, billingFragment)
        .commit();
    // init reads fragmentCallback, which stays null until a form sets it.
    init();
    // Product and recurring payment come from intent extras; missing extras reach the presenter as
    // null.
    presenter.start((Product) getIntent().getParcelableExtra("ex.product"),
        (RecurringPayment) getIntent().getParcelableExtra("ex.recurring"));
  }

  private void init() {
    Intent intent = getIntent();
    presenter.setOptions(intent.getBooleanExtra(ARG_RECURRING_SETUP, false),
        intent.getBooleanExtra(ARG_HYBRID_PAYMENT, false));
    if (fragmentCallback != null && fragmentCallback.shouldHideRecurring()) {
      binding.recurringCheckBox.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onDestroy() {
    presenter.detach();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Both form containers are reported to analytics on every resume, not just the first.
    Analytics.trackView(new View[] {binding.cardDetailsContainer, binding.billingAddressContainer});
  }

  @Override
  protected void injectDependencies(ActivityComponent component) {
    component.cardDetailsComponent().module(new CardDetailsModule(this)).build().inject(this);
  }

  private void onPayClicked(View view) {
    submitPayment();
  }

  @Override
  public void showProductSummary(Product product) {
    binding.productName.setText(product.getName());
    // With an empty or null price the price view is hidden instead of showing blank text.
    if (!TextUtils.isEmpty(product.getPrice())) {
      binding.productPrice.setText(PriceFormatter.format(product.getPrice()));
    } else {
      binding.productPrice.setVisibility(View.GONE);
    }
    binding.paymentLabel.setText(getString(R.string.pattern_space,
        getString(R.string.card_details_make_payment), product.getName()));
  }

  @Override
  public void showAutoTopUpDialog(PaymentContract configurator) {
    showDialog(AdditionalAutoTopUpDialogFragment.newInstance(configurator), DIALOG_AUTO_TOP_UP);
  }

  @Override
  public void showProcessing() {
    // Progress dialog with request code 1, which onDismissed does not act on.
    StatusDialogFragment.StatusBuilder.loading(1).withTitleRes(
        R.string.payment_processing_title).withDescriptionRes(R.string.payment_processing_message).show(this);
  }

  @Override
  public void showCancelled() {
    dismissDialog("dlg.status");
    Toast.makeText(CardDetailsActivity.this, R.string.payment_error_canceled,
        Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showPaymentSuccess(Product product, boolean recurring) {
    TextSpan s = new TextSpan(
        getString(R.string.payment_success_template, ProductFormatter.describe(product, recurring)));
    // Request code 2 makes closing this dialog end the payment in onDismissed.
    StatusDialogFragment.StatusBuilder.positive(2)
        .withTitleRes(R.string.success)
        .withDescription(s.toString())
        .withButtonRes(R.string.payment_status_button_success)
        .show(this);
  }

  @Override
  public void showPaymentDelayed() {
    // Request code 1 is not one that onDismissed acts on, so closing this dialog leaves the
    // payment open.
    new StatusDialogFragment.StatusBuilder(1).withIconRes(
        R.drawable.ic_payment_in_progress).withTitleRes(R.string.payment_error_payment_delayed_title).withDescriptionRes(
        R.string.payment_error_payment_delayed_message).withButtonRes(
        R.string.payment_status_button_error).show(this);
  }

  @Override
  public void onPaymentError(String errorCode, boolean recurring, Product product, int action,
                             ResponseBody errorBody) {
    // The mode passed to the handler is 3 for recurring payments and 1 otherwise, with the product
    // price and "card" as the method.
    PaymentErrorHandler.handle(errorCode, this, recurring ? 3 : 1, false,
        product.getPrice(), "card", action, errorBody);
  }

  @Override
  public void showAlreadyExistsDialog(CardPaymentData paymentData, BillingAddress billingAddress) {
    // The card data and address are stored in the dialog's extras so the confirm handler can pay
    // again without asking for them.
    showDialog(new AppDialog.DialogBuilder().message(R.string.card_details_already_exist)
            .positiveButton(R.string.proceed).negativeButton(R.string.cancel).setExtras(
            new BundleBuilder().putParcelable("arg.card.payment.data", paymentData)
                .putParcelable("arg.billing.address", billingAddress).build()).build(),
        DIALOG_ALREADY_EXIST);
  }

  @Override
  public boolean isRecurringChecked() {
    return binding.recurringCheckBox.isChecked();
  }

  @Override
  public FormView getFormView() {
    return binding.formView;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 1 carries a redirect. OK passes the "extra:url" string, cancel passes null, and any
    // other result code is ignored. Other request codes go to the card fragment and then to super.
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        presenter.onRedirectResult(data.getStringExtra("extra:url"));
      } else if (resultCode == RESULT_CANCELED) {
        presenter.onRedirectResult(null);
      }
    } else {
      paymentFragment.onActivityResult(requestCode, resultCode, data);
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  void submitPayment() {
    ClickTracker.track(binding.payButton);
    // submitCard calls fetchBillingAddress with the card data, which asks the address fragment,
    // whose result reaches saveCard.
    paymentFragment.submitCard(this::fetchBillingAddress);
  }

  private void fetchBillingAddress(CardPaymentData paymentData) {
    billingFragment.submitAddress(billingAddress -> saveCard(paymentData, billingAddress));
  }

  private void saveCard(CardPaymentData paymentData, BillingAddress billingAddress) {
    // Passes false here; the duplicate-card confirmation pays with true.
    presenter.pay(paymentData, billingAddress, false);
  }

  @Override
  public void onDismissed(int requestCode, boolean byButton) {
    // Closing the success dialog (code 2) or a dialog with code 3 finishes the payment; other
    // codes do nothing here.
    if (requestCode == 2 || requestCode == 3) {
      presenter.finishPayment();
    }
  }

  @Override
  public void onButtonClicked(int requestCode) {
  }

  @Override
  public void onDialogCancelled(AppDialog fragment) {
  }

  @Override
  public void onAutoTopUpActivated(AutoTopUpConfiguration selected) {
    presenter.setAutoTopUp(selected);
  }

  @Override
  public void onDoNotAskChanged(boolean flag) {
    // Whatever the flag's value, the auto top-up choice is cleared.
    presenter.setAutoTopUp(null);
  }

  @Override
  public void onDialogResult(AppDialog fragment, int button) {
    // Confirmed to go on with a card that is already stored
    if (DIALOG_ALREADY_EXIST.equals(fragment.getTag())
        && button == DialogInterface.BUTTON_POSITIVE) {
      // Reads back the data showAlreadyExistsDialog stored and pays with the flag set, unlike
      // saveCard.
      CardPaymentData paymentData =
          fragment.getDialogArguments().getParcelable("arg.card.payment.data");
      BillingAddress billingAddress =
          fragment.getDialogArguments().getParcelable("arg.billing.address");
      presenter.pay(paymentData, billingAddress, true);
    }
  }

  @Override
  public void reloadBilling() {
    // Only the CVV field of the card form is cleared.
    paymentFragment.clearCvv();
  }

  @Override
  public void setRecurringSetup(boolean recurringSetup) {
    presenter.setRecurringSetup(recurringSetup);
  }

  @Override
  public void hideRecurringOption() {
    binding.recurringCheckBox.setVisibility(View.GONE);
  }

  @Override
  public void setCallback(CardDetailsCallback callback) {
    this.fragmentCallback = callback;
  }

  @Override
  public Activity getHostActivity() {
    return this;
  }


  @Override
  public void scrollToFragment(int height, String tag) {
    // The offset is the given height plus the summary height, plus the card container's height for
    // the address fragment. For example, 200 + 150 + 400 = 750 for the address form, or 350 for
    // any other tag.
    int scrollValue = height + binding.summaryContainer.getHeight();
    if ("tag:add.address.fragment".equals(tag)) {
      scrollValue += binding.cardDetailsContainer.getHeight();
    }
    // No scroll happens when there is no form view.
    if (getFormView() != null)
      SpanUtils.scrollTo(getFormView().getScrollView(), scrollValue);
  }

}
