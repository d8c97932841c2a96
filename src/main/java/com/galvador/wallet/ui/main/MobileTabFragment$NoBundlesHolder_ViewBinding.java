/*
 * ButterKnife view binding for NoBundlesHolder. It binds no fields, only a click listener on the
 * buy-plan button that calls onBuyPlanClick, which asks the presenter to start buying a plan. The
 * button view is kept so unbind can take the listener off again.
 */
package com.galvador.wallet.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$NoBundlesHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.NoBundlesHolder target;

  private View buyPlanView;

  public MobileTabFragment$NoBundlesHolder_ViewBinding(final MobileTabFragment.NoBundlesHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mobile_tab_buy_plan, "method 'onBuyPlanClick'");
    buyPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyPlanClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buyPlanView.setOnClickListener(null);
    buyPlanView = null;
  }
}
