/*
 * Binds the add-credit screen's toolbar, tab layout, pager and loading status view on top of the
 * bindings the base form binding makes, and undoes both in unbind.
 */
package com.galvador.wallet.ui.payment.addCredit;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.StatusView;

public class AddCreditActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private AddCreditActivity target;

  public AddCreditActivity_ViewBinding(AddCreditActivity target, View view) {
    // The base binding runs first, so its fields are set before these four are looked up in the
    // same view.
    super(target, view);
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'",
        TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
    target.loadingStatusView = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loadingStatusView'",
        StatusView.class);
  }

  @Override
  public void unbind() {
    AddCreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.pager = null;
    target.loadingStatusView = null;

    // This runs after this class's fields are cleared, so the base fields are released last. A
    // second unbind throws at the check above before it gets here.
    super.unbind();
  }
}
