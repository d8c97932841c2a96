/*
 * Connects the billing-address activity's card container and routes clicks on the verify button to
 * onVerifyClicked, on top of the base form activity binding. unbind clears the container, removes
 * the click listener and then lets the base binding release its fields.
 */
package com.galvador.wallet.ui.payment.addBillingAddress;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class AddBillingAddressActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private AddBillingAddressActivity target;

  /**
   * Kept so that unbind can remove the listener set in the constructor.
   */
  private View verifyButton;

  public AddBillingAddressActivity_ViewBinding(final AddBillingAddressActivity target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.add_billing_address_card_details_container, "field 'cardContainer'", FrameLayout.class);
    // The verify view is looked up only to attach a click handler, so no field on the activity
    // holds it.
    view = Utils.findRequiredView(source, R.id.add_billing_address_verify, "method 'onVerifyClicked'");
    verifyButton = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap does not call
    // onVerifyClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddBillingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardContainer = null;

    // Clearing the listener removes the button's reference to the activity through the anonymous
    // listener.
    verifyButton.setOnClickListener(null);
    verifyButton = null;

    super.unbind();
  }
}
