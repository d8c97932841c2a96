/*
 * Connects the auto top-up dialog's views and three buttons to the fragment. The active button is
 * both stored in buttonActive and wired to onActiveButtonClicked, and the contract view and
 * container are stored as fields. The do-not-ask and not-now buttons only get debounced listeners
 * that call their handlers. Each button view is also kept here so unbind can remove its listener
 * after clearing the fragment's fields.
 */
package com.galvador.wallet.ui.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.ContractView;

public final class AdditionalAutoTopUpDialogFragment_ViewBinding implements Unbinder {
  private AdditionalAutoTopUpDialogFragment target;

  private View activeButton;
  private View doNotAskButton;
  private View notNowButton;

  public AdditionalAutoTopUpDialogFragment_ViewBinding(
      final AdditionalAutoTopUpDialogFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is a TextView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.status_button_active, "field 'buttonActive' and method 'onActiveButtonClicked'");
    target.buttonActive = Utils.castView(view, R.id.status_button_active, "field 'buttonActive'", TextView.class);
    activeButton = view;
    // DebouncingOnClickListener ignores a click that follows another before its reset has run on
    // the main thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActiveButtonClicked();
      }
    });
    target.contractView = Utils.findRequiredViewAsType(source, R.id.status_contract_view, "field 'contractView'", ContractView.class);
    target.contractContainer = Utils.findRequiredView(source, R.id.status_contract_container, "field 'contractContainer'");
    view = Utils.findRequiredView(source, R.id.status_button_do_not_ask, "method 'onDoNotAskButtonClicked'");
    doNotAskButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoNotAskButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.status_button_not_now, "method 'onNotNowButtonClicked'");
    notNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotNowButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdditionalAutoTopUpDialogFragment target = this.target;
    // Clearing target first marks the binding as spent, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonActive = null;
    target.contractView = null;
    target.contractContainer = null;

    activeButton.setOnClickListener(null);
    activeButton = null;
    doNotAskButton.setOnClickListener(null);
    doNotAskButton = null;
    notNowButton.setOnClickListener(null);
    notNowButton = null;
  }
}
