/*
 * ButterKnife view binding for BundleWithSeparatorHolder. The constructor copies the bundle row's
 * BundleView and separator into the holder's fields, and unbind clears them again.
 * AbstractSectionHolder reads these two fields for each bundle row it binds.
 */
package com.galvador.wallet.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.BundleView;

public class MobileTabFragment$AbstractSectionHolder$BundleWithSeparatorHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.AbstractSectionHolder.BundleWithSeparatorHolder target;

  public MobileTabFragment$AbstractSectionHolder$BundleWithSeparatorHolder_ViewBinding(
      MobileTabFragment.AbstractSectionHolder.BundleWithSeparatorHolder target, View source) {
    this.target = target;

    target.bundle = Utils.findRequiredViewAsType(source, R.id.bundle, "field 'bundle'", BundleView.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    MobileTabFragment.AbstractSectionHolder.BundleWithSeparatorHolder target = this.target;
    // Unbind works once. The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bundle = null;
    target.separator = null;
  }
}
