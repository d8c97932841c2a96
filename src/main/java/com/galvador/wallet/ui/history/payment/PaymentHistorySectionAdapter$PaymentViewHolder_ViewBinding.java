/*
 * Wires a payment row's view holder to its layout. The constructor looks up each required view by
 * id, stores it in the holder's package-visible fields, and routes pay-button clicks to the
 * holder's onClick. unbind reverses this once, nulling the fields and detaching the listener.
 */
package com.galvador.wallet.ui.history.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class PaymentHistorySectionAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
   private PaymentHistorySectionAdapter.PaymentViewHolder target;
   private View payButtonView;

   public PaymentHistorySectionAdapter$PaymentViewHolder_ViewBinding(final PaymentHistorySectionAdapter.PaymentViewHolder target, View source) {
      this.target = target;
      target.paymentDate = Utils.findRequiredViewAsType(source, R.id.payment_date, "field 'paymentDate'", TextView.class);
      target.paymentTime = Utils.findRequiredViewAsType(source, R.id.payment_time, "field 'paymentTime'", TextView.class);
      target.paymentProduct = Utils.findRequiredViewAsType(source, R.id.payment_product, "field 'paymentProduct'", TextView.class);
      target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'paymentStatus'", TextView.class);
      target.paymentReference = Utils.findRequiredViewAsType(source, R.id.payment_reference, "field 'paymentReference'", TextView.class);
      // The raw pay button view is also kept in payButtonView, so unbind can still remove its
      // click listener after the holder's typed field has been nulled.
      View view = Utils.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'onClick'");
      target.payButton = Utils.castView(view, R.id.pay_button, "field 'payButton'", TextView.class);
      this.payButtonView = view;
      // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks, so a quick double
      // tap does not report the payment twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick();
         }
      });
   }

   @Override
   public void unbind() {
      PaymentHistorySectionAdapter.PaymentViewHolder target = this.target;
      // target is cleared first, so a second unbind call takes the else branch and throws; unbind
      // must run at most once per binding.
      if(target != null) {
         this.target = null;
         target.paymentDate = null;
         target.paymentTime = null;
         target.paymentProduct = null;
         target.paymentStatus = null;
         target.paymentReference = null;
         target.payButton = null;
         this.payButtonView.setOnClickListener(null);
         this.payButtonView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
