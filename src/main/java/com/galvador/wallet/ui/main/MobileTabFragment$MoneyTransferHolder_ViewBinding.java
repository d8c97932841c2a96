/*
 * ButterKnife view binding for MoneyTransferHolder. It fills the message and expiry text views of
 * the free-transfer row and makes the whole container clickable, calling onRedeemClick, which asks
 * the presenter to redeem the transfer. unbind nulls both text fields and removes the container's
 * listener.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$MoneyTransferHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.MoneyTransferHolder target;

  /**
   * The container has no holder field, so this is the only reference unbind can use to clear its
   * listener.
   */
  private View containerView;

  public MobileTabFragment$MoneyTransferHolder_ViewBinding(
      final MobileTabFragment.MoneyTransferHolder target, View source) {
    this.target = target;

    View view;
    target.message = Utils.findRequiredViewAsType(source, R.id.mobile_money_transfer_message, "field 'message'", TextView.class);
    target.expires = Utils.findRequiredViewAsType(source, R.id.mobile_money_transfer_expires, "field 'expires'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobile_money_transfer_container, "method 'onRedeemClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRedeemClick();
      }
    });
  }

  @Override
  public void unbind() {
    MobileTabFragment.MoneyTransferHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.expires = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
