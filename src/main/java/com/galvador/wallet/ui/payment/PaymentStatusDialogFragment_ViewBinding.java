/*
 * Connects the views of a PaymentStatusDialogFragment's layout to its fields after the base status
 * binding has run. It wires checked changes on the switch to onAutoTopUpCheckChanged and debounced
 * clicks on the active button to onActiveButtonClicked. Both listener views are also kept here, so
 * unbind can detach their listeners after clearing the fields.
 */
package com.galvador.wallet.ui.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.StatusDialogFragment_ViewBinding;
import com.galvador.wallet.ui.view.ContractView;

public class PaymentStatusDialogFragment_ViewBinding extends StatusDialogFragment_ViewBinding {
  private PaymentStatusDialogFragment target;

  private View autoTopUpSwitchView;

  private View activeButtonView;

  public PaymentStatusDialogFragment_ViewBinding(final PaymentStatusDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.autoTopUpContainer = Utils.findRequiredView(source, R.id.status_switch_container, "field 'autoTopUpContainer'");
    View view;
    // A single lookup serves both the field and the listener, so the error message names both.
    view = Utils.findRequiredView(source, R.id.status_switch, "field 'autoTopUp' and method 'onAutoTopUpCheckChanged'");
    target.autoTopUp = Utils.castView(view, R.id.status_switch, "field 'autoTopUp'", SwitchCompat.class);
    // Kept so unbind can remove the listener after the target's field has been set to null.
    autoTopUpSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires on every change, including programmatic setChecked calls made by the fragment.
        target.onAutoTopUpCheckChanged(isChecked);
      }
    });
    target.autoTopUpInfo = Utils.findRequiredViewAsType(source, R.id.auto_top_up_info, "field 'autoTopUpInfo'", TextView.class);
    target.autoTopUpInfoSeparator = Utils.findRequiredView(source, R.id.auto_top_up_info_separator, "field 'autoTopUpInfoSeparator'");
    target.autoTopUpSelector = Utils.findRequiredViewAsType(source, R.id.auto_top_up_selector, "field 'autoTopUpSelector'", ViewGroup.class);
    target.button = Utils.findRequiredView(source, R.id.status_button, "field 'button'");
    view = Utils.findRequiredView(source, R.id.status_button_active, "field 'buttonActive' and method 'onActiveButtonClicked'");
    target.buttonActive = Utils.castView(view, R.id.status_button_active, "field 'buttonActive'", TextView.class);
    activeButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs
    // onActiveButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActiveButtonClicked();
      }
    });
    target.eMandate = Utils.findRequiredViewAsType(source, R.id.status_e_mandate, "field 'eMandate'", TextView.class);
    target.contractView = Utils.findRequiredViewAsType(source, R.id.status_contract_view, "field 'contractView'", ContractView.class);
    target.contractContainer = Utils.findRequiredView(source, R.id.status_contract_container, "field 'contractContainer'");
  }

  @Override
  public void unbind() {
    PaymentStatusDialogFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoTopUpContainer = null;
    target.autoTopUp = null;
    target.autoTopUpInfo = null;
    target.autoTopUpInfoSeparator = null;
    target.autoTopUpSelector = null;
    target.button = null;
    target.buttonActive = null;
    target.eMandate = null;
    target.contractView = null;
    target.contractContainer = null;

    ((CompoundButton) autoTopUpSwitchView).setOnCheckedChangeListener(null);
    autoTopUpSwitchView = null;
    // The click listener is detached as well, so a view that outlives the binding no longer calls
    // into the fragment.
    activeButtonView.setOnClickListener(null);
    activeButtonView = null;

    // Base bindings are released last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
