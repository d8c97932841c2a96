/*
 * Lists auto-renewals together with payment methods and lets the user turn each renewal on or off.
 * Adapter events (toggle, contract pick, reload) and dialog results go to the presenter. The
 * presenter answers through the view methods to refresh the list, show progress, status and alert
 * dialogs, or close the screen. Alert results are told apart by the tag each dialog was shown
 * under. The presenter keeps a pending product id, which is written to the saved state and
 * restored on recreation, so a retry afterwards still knows which product it was for.
 */
package com.galvador.wallet.ui.payment.autoRenew;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.payments.api.PaymentContract;
import com.galvador.android.payments.api.Product;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.api.model.AutoRenewInfo;

import gk.BundleBuilder;
import com.galvador.wallet.util.DateFormatter;
import gk.DialogController;
import gk.TextSpan;

import java.util.List;

import javax.inject.Inject;

import la.ContractFormatter;

import lh.AutoRenewItem;
import lh.AutoRenewPresenter;
import lh.AutoRenewView;

import mh.AutoRenewModule;

import core.android.lib.ui.dialog.AppDialog;

import com.galvador.wallet.di.ActivityComponent;

import com.galvador.wallet.ui.payment.paymentMethods.items.PaymentMethodItem;

import qb.ErrorMessage;

import com.galvador.wallet.ui.base.BaseActivity;
import com.galvador.wallet.ui.base.StatusDialogFragment;

public class AutoRenewActivity extends BaseActivity
    implements AppDialog.DialogListener, AutoRenewView, AutoRenewAdapter.AutoRenewAdapterListener,
               StatusDialogFragment.StatusListener {

  private static final String DIALOG_ALERT_DISABLE_AUTO_RENEW = "disable.auto.renew";
  private static final String DIALOG_ALERT_RENEW_LOCKED = "dlg.locked";
  /**
   * Every status dialog here is shown under this one tag, so dismissStatusDialog closes whichever
   * of them is up.
   */
  private static final String DIALOG_STATUS = "dlg.status";
  private static final String DIALOG_PRIMARY_METHOD_CHANGED = "dlg.primary.method.changed";

  /**
   * Key under which the disable-confirm dialog carries its product id, read back in
   * onDialogResult.
   */
  private static final String ARG_PRODUCT_ID = "arg.product.id";
  private static final String SAVED_PRODUCT_ID = "saved.product.id";
  /**
   * Intent extra naming where the screen was opened from; when it is absent the source becomes
   * "settings".
   */
  private static final String ARG_SOURCE = "ex.source";

  @Inject AutoRenewPresenter presenter;

  ErrorMessage binding;
  DialogController dialogs;

  private AutoRenewAdapter adapter;

  @Override protected void injectDependencies(ActivityComponent component) {
    component.autoRenewComponent().module(new AutoRenewModule(this)).build().inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ErrorMessage.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    adapter = new AutoRenewAdapter();
    adapter.setListener(this);
    binding.renewalsList.setLayoutManager(new LinearLayoutManager(this));
    binding.renewalsList.setAdapter(adapter);
    // The adapter and its listener are wired before attach, so list updates from the presenter
    // have an adapter to fill.
    presenter.attach();

    String source = getIntent().getStringExtra(ARG_SOURCE);
    presenter.setSource(source == null ? "settings" : source);

    // Restores only when an id was saved, since onSaveInstanceState may write null when nothing is
    // pending.
    if (savedInstanceState != null && savedInstanceState.getString(SAVED_PRODUCT_ID) != null) {
      presenter.restoreProductId(savedInstanceState.getString(SAVED_PRODUCT_ID));
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(SAVED_PRODUCT_ID, presenter.getPendingProductId());
  }

  @Override protected void onDestroy() {
    presenter.detach();
    super.onDestroy();
  }

  @Override protected AnalyticsScreen getAnalyticsScreen() {
    return WalletScreen.AUTO_RENEW;
  }

  @Override
  public void updateAdapter(List<AutoRenewItem> data, List<PaymentMethodItem> methods) {
    adapter.setData(data, methods);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 0 is the only one handled. OK reads the chosen contract from "result:contract",
    // cancel tells the presenter, and super runs in every case.
    if (requestCode == 0 && resultCode == RESULT_OK) {
      PaymentContract result = data.getParcelableExtra("result:contract");
      presenter.onPaymentMethodSelected(result);
    } else if (requestCode == 0
                   && resultCode == RESULT_CANCELED) {
      presenter.onPaymentMethodCanceled();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onDismissed(int requestCode, boolean byButton) {
  }

  @Override public void onDialogCancelled(AppDialog fragment) {
  }

  @Override public void dismissStatusDialog() {
    dismissDialog(DIALOG_STATUS);
  }

  @Override public void showToggleProgress(boolean enable) {
    // Loading status under request code 0; the flag picks the enable or the disable text for the
    // description.
    StatusDialogFragment.StatusBuilder.loading(0)
        .withTitleRes(R.string.processing)
        .withDescriptionRes(enable ? R.string.auto_renew_dlg_enable_progress_title
              : R.string.auto_renew_dlg_disable_progress_title)
        .show(this, DIALOG_STATUS);
  }

  @Override public void showUnavailableDialog() {
    StatusDialogFragment.StatusBuilder.negative(0)
        .withTitleRes(R.string.auto_top_up_error_unavailable_title)
        .withDescriptionRes(R.string.auto_top_up_error_unavailable_message)
        .withButtonRes(R.string.ok_got_it)
        .show(this, DIALOG_STATUS);
  }

  @Override public void showErrorDialog(CharSequence title, CharSequence text) {
    // Title and text are turned into plain Strings, so any spans they carry are dropped.
    StatusDialogFragment.StatusBuilder.negative(0)
        .withTitle(title.toString())
        .withDescription(text.toString())
        .show(this, DIALOG_STATUS);
  }

  @Override public void onButtonClicked(int requestCode) {
    // Retries enabling auto renew for the pending product
    if (1 == requestCode) {
      // Among the status dialogs here, only showNotFoundError uses request code 1, so its button
      // is what triggers this. The id comes from the presenter, not from the dialog.
      presenter.enableAutoRenew(presenter.getPendingProductId());
    }
  }

  @Override public void onContractSelected(Product renewal) {
    presenter.onProductSelected(renewal);
  }

  @Override public void onRenewToggled(AutoRenewInfo info, boolean checked) {
    // Turning a renewal on goes straight to enableAutoRenew by product id, while turning it off
    // passes the whole info to requestDisable.
    if (checked) {
      presenter.enableAutoRenew(info.getProductId());
    } else {
      presenter.requestDisable(info);
    }
  }

  @Override public void onReloadRequested() {
    presenter.reload();
  }

  @Override public void showLockedDialog(String lockedUntil) {
    // The lockedUntil string is formatted as a date and put into the message text.
    CharSequence date = DateFormatter.formatDate(lockedUntil);
    showDialog(new AppDialog.DialogBuilder()
           .title(R.string.error_renew_locked_title)
           .message(getString(R.string.error_renew_locked_message, date))
           .build(), DIALOG_ALERT_RENEW_LOCKED);
  }

  @Override public void showPrimaryMethodChanged(PaymentContract method) {
    CharSequence methodInfo = ContractFormatter.describe(this, method);
    TextSpan s = new TextSpan(getString(R.string.auto_top_up_changed_primary_payment_method,
                                        methodInfo));
    showDialog(new AppDialog.DialogBuilder()
           .title(R.string.auto_top_up_changed_primary_payment_method_title)
           .message(s)
           .positiveButton(R.string.okay)
           .negativeButton(R.string.auto_top_up_changed_primary_payment_method_go_to_payment_methods)
           .build(), DIALOG_PRIMARY_METHOD_CHANGED);
  }

  @Override public void showDisableConfirm(String productId, int titleRes, CharSequence content,
                                           int okRes, int cancelRes) {
    // The product id rides in the dialog's arguments because onDialogResult only gets the dialog
    // back, not the id.
    showDialog(new AppDialog.DialogBuilder()
           .title(titleRes)
           .message(content)
           .positiveButton(okRes)
           .negativeButton(cancelRes)
           .arguments(new BundleBuilder().putString(ARG_PRODUCT_ID, productId).build())
           .build(), DIALOG_ALERT_DISABLE_AUTO_RENEW);
  }

  @Override public void showNotFoundError() {
    // Request code 1 ties this dialog to the retry in onButtonClicked.
    StatusDialogFragment.StatusBuilder.negative(1)
        .withTitleRes(R.string.error)
        .withDescriptionRes(R.string.auto_renew_error_not_found)
        .withButtonRes(R.string.ok)
        .show(this, DIALOG_STATUS);
  }

  @Override public void refreshRenewals() {
    presenter.openPaymentMethods();
  }

  @Override public void onDialogResult(AppDialog fragment, int which) {
    // Only two tags are acted on. Disable runs on the positive button with the id stored by
    // showDisableConfirm, and the primary-method dialog acts on negative; all other buttons and
    // tags are ignored.
    if (DIALOG_ALERT_DISABLE_AUTO_RENEW.equals(fragment.getTag())) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        presenter.disableAutoRenew(fragment.getArgs().getString(ARG_PRODUCT_ID));
      }
    } else if (DIALOG_PRIMARY_METHOD_CHANGED.equals(fragment.getTag())) {
      // The negative button leads to the payment methods
      if (which == DialogInterface.BUTTON_NEGATIVE) {
        presenter.openPaymentMethods();
      }
    }
  }

  @Override public void closeScreen() {
    finish();
  }
}
