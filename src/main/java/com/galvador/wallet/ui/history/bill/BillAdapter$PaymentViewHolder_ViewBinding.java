/*
 * Wires the payment row's views and its two button clicks to a BillAdapter.PaymentViewHolder, then
 * undoes that wiring on unbind. The constructor fills the holder's TextView fields by id and keeps
 * the two button views so their listeners can be removed later.
 */
package com.galvador.wallet.ui.history.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class BillAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
  private BillAdapter.PaymentViewHolder target;

  private View payButtonView;

  private View downloadButtonView;

  public BillAdapter$PaymentViewHolder_ViewBinding(final BillAdapter.PaymentViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails at once if the layout lacks this id or the view is not a
    // TextView, so a layout change shows up here rather than later as a null field.
    target.paymentFee = Utils.findRequiredViewAsType(source, R.id.bill_fee, "field 'paymentFee'", TextView.class);
    target.paymentExtra = Utils.findRequiredViewAsType(source, R.id.bill_extra, "field 'paymentExtra'", TextView.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.bill_status, "field 'paymentStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'onClickPay'");
    target.payButton = Utils.castView(view, R.id.pay_button, "field 'payButton'", TextView.class);
    payButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls onClickPay
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_button, "field 'downloadButton' and method 'onClickDownload'");
    target.downloadButton = Utils.castView(view, R.id.download_button, "field 'downloadButton'", TextView.class);
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDownload();
      }
    });
  }

  @Override
  public void unbind() {
    BillAdapter.PaymentViewHolder target = this.target;
    // A second unbind call throws instead of silently passing, because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentFee = null;
    target.paymentExtra = null;
    target.paymentStatus = null;
    target.payButton = null;
    target.downloadButton = null;

    // Listeners are removed from the kept views so the anonymous listeners, which capture target,
    // stop holding the view holder.
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
