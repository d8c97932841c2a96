/*
 * Fills the fields of a credit-payment row holder with views looked up in that row's layout.
 * Unlike the screen bindings, it implements Unbinder directly, because a plain RecyclerView holder
 * has no parent binding to chain to. unbind nulls every field it set and throws if called again.
 */
package com.galvador.wallet.ui.payment.paymentMethods.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

/**
 * One instance serves one holder; holders are reused by RecyclerView, so the fields stay bound
 * across rebinds of different rows.
 */
public class CreditPaymentMethodAdapterDelegate$CreditPaymentViewHolder_ViewBinding implements Unbinder {
  private CreditPaymentMethodAdapterDelegate.CreditPaymentViewHolder target;

  public CreditPaymentMethodAdapterDelegate$CreditPaymentViewHolder_ViewBinding(CreditPaymentMethodAdapterDelegate.CreditPaymentViewHolder target,
      View source) {
    this.target = target;

    // Views stored as plain View (delimiter, primary, primaryDash, rootView) are only shown,
    // hidden or given a click listener, so no cast is needed.
    target.delimiter = Utils.findRequiredView(source, R.id.blue_delimiter, "field 'delimiter'");
    target.actionEdit = Utils.findRequiredViewAsType(source, R.id.preferred_payment_method_action_edit, "field 'actionEdit'", TextView.class);
    // actionSelect must be an ImageView, and the other text fields must be TextViews, or the
    // lookup throws with the quoted field name.
    target.actionSelect = Utils.findRequiredViewAsType(source, R.id.preferred_payment_method_action_select, "field 'actionSelect'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.preferred_payment_method_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.preferred_payment_method_description, "field 'description'", TextView.class);
    target.primary = Utils.findRequiredView(source, R.id.preferred_payment_method_primary, "field 'primary'");
    target.primaryDash = Utils.findRequiredView(source, R.id.preferred_payment_method_primary_dash, "field 'primaryDash'");
    // rootView is the row layout itself and receives the row's click listener in the adapter
    // delegate.
    target.rootView = Utils.findRequiredView(source, R.id.preferred_payment_method_layout, "field 'rootView'");
  }

  @Override
  public void unbind() {
    CreditPaymentMethodAdapterDelegate.CreditPaymentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No listener was attached here, so unbinding is only field clearing.
    this.target = null;

    target.delimiter = null;
    target.actionEdit = null;
    target.actionSelect = null;
    target.title = null;
    target.description = null;
    target.primary = null;
    target.primaryDash = null;
    target.rootView = null;
  }
}
