/*
 * Binds three required views of a PaymentActivity's layout to its fields after the base form
 * binding has run, and clears them again on unbind. Each lookup throws with a message naming the
 * field if the id is missing or the view has another type.
 */
package com.galvador.wallet.ui.payment;

import android.view.View;

import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.HybridPaymentView;
import com.galvador.wallet.ui.payment.paymentMethods.list.PaymentMethodsList;
import com.galvador.wallet.ui.view.ProductPaymentInfoView;

public class PaymentActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private PaymentActivity target;

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.paymentMethodsView = Utils.findRequiredViewAsType(source, R.id.payment_methods_view, "field 'paymentMethodsView'", PaymentMethodsList.class);
    target.productPaymentInfoView = Utils.findRequiredViewAsType(source, R.id.product_payment_info_view, "field 'productPaymentInfoView'", ProductPaymentInfoView.class);
    target.hybridPaymentView = Utils.findRequiredViewAsType(source, R.id.hybrid_payment, "field 'hybridPaymentView'", HybridPaymentView.class);
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentMethodsView = null;
    target.productPaymentInfoView = null;
    target.hybridPaymentView = null;

    // The base binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
