/*
 * ButterKnife view binding for PromotionsHolder. It fills the free-credit and reward RewardViews
 * and the separator between them, which bindPromotions shows only when both credits exist. There
 * are no click bindings, so unbind only nulls the three fields.
 */
package com.galvador.wallet.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.RewardView;

public class MobileTabFragment$PromotionsHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.PromotionsHolder target;

  public MobileTabFragment$PromotionsHolder_ViewBinding(MobileTabFragment.PromotionsHolder target,
      View source) {
    this.target = target;

    // Throws if the id resolves to a view that is not a RewardView.
    target.freeCredit = Utils.findRequiredViewAsType(source, R.id.free_credit, "field 'freeCredit'", RewardView.class);
    target.separatorCredit = Utils.findRequiredView(source, R.id.separator_credit, "field 'separatorCredit'");
    target.reward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'reward'", RewardView.class);
  }

  @Override
  public void unbind() {
    MobileTabFragment.PromotionsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeCredit = null;
    target.separatorCredit = null;
    target.reward = null;
  }
}
