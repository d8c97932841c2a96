/*
 * Wires the add row's button to the holder's onAddClick through a debouncing listener, which drops
 * rapid repeat clicks. Unbind removes that listener.
 */
package com.galvador.wallet.ui.payment.autoRenew;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class RenewsAdapter$AddItemHolder_ViewBinding implements Unbinder {
  private RenewsAdapter.AddItemHolder target;

  /**
   * Kept only so unbind can detach its click listener; the holder has no field for this view.
   */
  private View addView;

  public RenewsAdapter$AddItemHolder_ViewBinding(final RenewsAdapter.AddItemHolder target,
      View source) {
    this.target = target;

    addView = Utils.findRequiredView(source, R.id.auto_renew_add, "method 'onAddClick'");
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    // There are no holder fields to clear, so the target is checked and nulled in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
