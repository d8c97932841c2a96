/*
 * Binds the mobile tab fragment's promo frame, recycler list and pull-to-refresh layout onto its
 * fields, with no click handlers, and clears them on unbind.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment_ViewBinding implements Unbinder {
  private MobileTabFragment target;

  public MobileTabFragment_ViewBinding(MobileTabFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the view is absent or has
    // another type.
    target.promoStub = Utils.findRequiredViewAsType(source, R.id.mobile_promo_stub, "field 'promoStub'", FrameLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was already nulled; otherwise the fragment's three
    // fields are set back to null.
    MobileTabFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.promoStub = null;
    target.recycler = null;
    target.swipeRefreshLayout = null;
  }
}
