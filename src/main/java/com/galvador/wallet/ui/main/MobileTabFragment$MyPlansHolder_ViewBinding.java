/*
 * ButterKnife view binding for MyPlansHolder. It fills the LinearLayout that holds one child view
 * per auto-renew entry, and unbind nulls it. A second unbind throws, since target is already null.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$MyPlansHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.MyPlansHolder target;

  public MobileTabFragment$MyPlansHolder_ViewBinding(MobileTabFragment.MyPlansHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.section, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileTabFragment.MyPlansHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
