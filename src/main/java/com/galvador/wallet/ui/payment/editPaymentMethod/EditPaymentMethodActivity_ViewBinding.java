/*
 * Binds the edit-payment-method screen's views to the activity's fields on top of the base form
 * bindings. It attaches debounced click handlers to three views: update billing address, set
 * primary, and delete. Each clicked view is also kept in a private field, so unbind can detach its
 * listener after the activity fields are nulled. Calling unbind a second time throws.
 */
package com.galvador.wallet.ui.payment.editPaymentMethod;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.ContractView;

public class EditPaymentMethodActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private EditPaymentMethodActivity target;

  /**
   * Each of these three fields holds a clickable view only so that unbind can clear its listener;
   * delete has no matching activity field at all.
   */
  private View updateBillingAddressView;

  private View setPrimaryView;

  private View deleteView;

  public EditPaymentMethodActivity_ViewBinding(final EditPaymentMethodActivity target, View source) {
    super(target, source);

    this.target = target;

    target.contractView = Utils.findRequiredViewAsType(source, R.id.edit_payment_contract, "field 'contractView'", ContractView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_payment_update_billing_address, "field 'updateBillingAddress' and method 'updateBillingAddress'");
    // The view is found once as a plain View to attach the listener, then castView checks that it
    // is a TextView before storing it on the activity.
    target.updateBillingAddress = Utils.castView(view, R.id.edit_payment_update_billing_address, "field 'updateBillingAddress'", TextView.class);
    updateBillingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.updateBillingAddress();
      }
    });
    // The separators are stored as plain Views with no type check.
    target.updateBillingAddressSeparator = Utils.findRequiredView(source, R.id.edit_payment_update_billing_address_separator, "field 'updateBillingAddressSeparator'");
    view = Utils.findRequiredView(source, R.id.edit_payment_set_primary, "field 'setPrimary' and method 'setMethodPrimary'");
    target.setPrimary = view;
    setPrimaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setMethodPrimary();
      }
    });
    target.setPrimarySeparator = Utils.findRequiredView(source, R.id.edit_payment_separator, "field 'setPrimarySeparator'");
    // Only the click method is bound here, so the activity gets no field for the delete view and
    // deleteView is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.edit_payment_delete, "method 'deleteMethod'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.deleteMethod();
      }
    });
  }

  @Override
  public void unbind() {
    EditPaymentMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractView = null;
    target.updateBillingAddress = null;
    target.updateBillingAddressSeparator = null;
    target.setPrimary = null;
    target.setPrimarySeparator = null;

    // Listeners are detached through the private fields because the activity's own fields were
    // cleared just above.
    updateBillingAddressView.setOnClickListener(null);
    updateBillingAddressView = null;
    setPrimaryView.setOnClickListener(null);
    setPrimaryView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // The parent unbind runs last, so it releases the base form views after these.
    super.unbind();
  }
}
