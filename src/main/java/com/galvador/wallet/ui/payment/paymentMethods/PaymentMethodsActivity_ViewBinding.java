/*
 * Copies the payment-methods screen's views from the source view into the activity's fields, after
 * the base form binding has run. It attaches no listeners, so unbind only nulls the fields and
 * then delegates to the parent. Like the other bindings, it throws if unbind is called twice.
 */
package com.galvador.wallet.ui.payment.paymentMethods;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.payment.paymentMethods.list.PaymentMethodsList;

public class PaymentMethodsActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private PaymentMethodsActivity target;

  public PaymentMethodsActivity_ViewBinding(PaymentMethodsActivity target, View source) {
    super(target, source);

    this.target = target;

    // The refresh layout and the list must have exactly these types, or the lookup throws naming
    // the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.methodsView = Utils.findRequiredViewAsType(source, R.id.payment_methods_view, "field 'methodsView'", PaymentMethodsList.class);
    // The empty and progress views are stored as plain Views with no type check, since only
    // generic View calls need to be made on them.
    target.empty = Utils.findRequiredView(source, R.id.payment_methods_empty, "field 'empty'");
    target.progress = Utils.findRequiredView(source, R.id.payment_methods_progress, "field 'progress'");
    // The three text views are required; a layout that lacks any of them fails here when the
    // binding is created, not later at first use.
    target.paymentMethodHint = Utils.findRequiredViewAsType(source, R.id.payment_methods_title, "field 'paymentMethodHint'", TextView.class);
    target.paymentMethodPrimary = Utils.findRequiredViewAsType(source, R.id.payment_methods_primary, "field 'paymentMethodPrimary'", TextView.class);
    target.paymentMethodNotice = Utils.findRequiredViewAsType(source, R.id.payment_methods_notice, "field 'paymentMethodNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentMethodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.refreshLayout = null;
    target.methodsView = null;
    target.empty = null;
    target.progress = null;
    target.paymentMethodHint = null;
    target.paymentMethodPrimary = null;
    target.paymentMethodNotice = null;

    super.unbind();
  }
}
