/*
 * ButterKnife view binding for BannersHolder. It fills the section title and the LinearLayout that
 * BannersHolder grows or trims to one child per banner, and unbind nulls both.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$BannersHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.BannersHolder target;

  public MobileTabFragment$BannersHolder_ViewBinding(MobileTabFragment.BannersHolder target,
      View source) {
    this.target = target;

    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.mobile_section_title, "field 'sectionTitle'", TextView.class);
    // Must resolve to a LinearLayout, or the type check in findRequiredViewAsType throws.
    target.container = Utils.findRequiredViewAsType(source, R.id.section, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileTabFragment.BannersHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionTitle = null;
    target.container = null;
  }
}
