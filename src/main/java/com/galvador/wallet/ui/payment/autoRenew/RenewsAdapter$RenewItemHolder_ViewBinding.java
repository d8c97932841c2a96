/*
 * Binds a renewal row's headline, status, date, switch and info views into the holder. Clicks on
 * the info view and on the switch overlay go to the holder's handlers through debouncing
 * listeners. Unbind clears the holder fields and then detaches both listeners.
 */
package com.galvador.wallet.ui.payment.autoRenew;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class RenewsAdapter$RenewItemHolder_ViewBinding implements Unbinder {
  private RenewsAdapter.RenewItemHolder target;

  private View infoView;

  private View switchOverlayView;

  public RenewsAdapter$RenewItemHolder_ViewBinding(final RenewsAdapter.RenewItemHolder target,
      View source) {
    this.target = target;

    View view;
    target.headline = Utils.findRequiredViewAsType(source, R.id.auto_renew_product_headline, "field 'headline'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.auto_renew_status, "field 'status'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.auto_renew_date, "field 'date'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.auto_renew_switch, "field 'switchView'", SwitchCompat.class);
    // The info view is both a holder field and a click target, so it is stored in the holder and
    // also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.auto_renew_info, "field 'info' and method 'onInfoClick'");
    target.info = view;
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    // The overlay has no holder field; only this binding keeps it, so that it can remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.auto_renew_switch_overlay, "method 'onSwitchOverlayClick'");
    switchOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchOverlayClick();
      }
    });
  }

  @Override
  public void unbind() {
    RenewsAdapter.RenewItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headline = null;
    target.status = null;
    target.date = null;
    target.switchView = null;
    target.info = null;

    // Listeners are removed so the views no longer call into the released holder.
    infoView.setOnClickListener(null);
    infoView = null;
    switchOverlayView.setOnClickListener(null);
    switchOverlayView = null;
  }
}
