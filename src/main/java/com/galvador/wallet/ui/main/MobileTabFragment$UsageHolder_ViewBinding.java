/*
 * ButterKnife view binding for UsageHolder, the post-paid usage row. It fills the monthly fee,
 * extra charge and next bill amount text views, and binds two clicks: one on the next-bill info
 * that opens bills and one on the all-history link. Neither clickable view is a holder field, so
 * both are kept here for unbind.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$UsageHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.UsageHolder target;

  private View nextBillInfoView;

  private View allHistoryView;

  public MobileTabFragment$UsageHolder_ViewBinding(final MobileTabFragment.UsageHolder target,
      View source) {
    this.target = target;

    View view;
    target.fee = Utils.findRequiredViewAsType(source, R.id.mobile_usage_fee, "field 'fee'", TextView.class);
    target.extra = Utils.findRequiredViewAsType(source, R.id.mobile_usage_extra, "field 'extra'", TextView.class);
    target.billAmount = Utils.findRequiredViewAsType(source, R.id.view_post_paid_next_bill_amount, "field 'billAmount'", TextView.class);
    // The description string is used only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.view_post_paid_next_bill_info, "method 'onSeeBillsClicked'");
    nextBillInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSeeBillsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_usage_all_history, "method 'onAllUsageHistoryClicked'");
    allHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAllUsageHistoryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileTabFragment.UsageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fee = null;
    target.extra = null;
    target.billAmount = null;

    // Both listeners are removed after the holder's fields are nulled, and this binding's own view
    // references are cleared last.
    nextBillInfoView.setOnClickListener(null);
    nextBillInfoView = null;
    allHistoryView.setOnClickListener(null);
    allHistoryView = null;
  }
}
