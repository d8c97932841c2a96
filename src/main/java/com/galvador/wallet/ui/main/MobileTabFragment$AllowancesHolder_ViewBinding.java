/*
 * ButterKnife view binding for AllowancesHolder. It fills the holder's container, the ViewGroup to
 * which AbstractSectionHolder adds one inflated view per bundle, and unbind nulls it.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$AllowancesHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.AllowancesHolder target;

  public MobileTabFragment$AllowancesHolder_ViewBinding(MobileTabFragment.AllowancesHolder target,
      View source) {
    this.target = target;

    // Throws when the id is missing from the row layout or is not a ViewGroup.
    target.container = Utils.findRequiredViewAsType(source, R.id.mobile_section_container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MobileTabFragment.AllowancesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
