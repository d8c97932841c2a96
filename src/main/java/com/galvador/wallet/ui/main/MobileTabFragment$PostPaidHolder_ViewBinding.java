/*
 * ButterKnife view binding for PostPaidHolder. The constructor fills the eleven views of the
 * post-paid plan row that bindPostPaid shows, hides and fills. It also attaches click listeners to
 * three views: the upgrade cancel text, the change-plan view and the section title. Each clickable
 * view is also kept in a private field, because unbind must remove the three listeners after
 * nulling the holder's fields. Calling unbind twice throws.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$PostPaidHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.PostPaidHolder target;

  /**
   * These three fields hold the clickable views only for unbind, and sectionTitleView has no
   * counterpart in the holder.
   */
  private View changePlanView;

  private View upgradePlanCancelView;

  private View sectionTitleView;

  public MobileTabFragment$PostPaidHolder_ViewBinding(final MobileTabFragment.PostPaidHolder target,
      View source) {
    this.target = target;

    View view;
    target.upgradePlanContainer = Utils.findRequiredViewAsType(source, R.id.post_paid_upgrade_plan_container, "field 'upgradePlanContainer'", ViewGroup.class);
    target.upgradePlanTitle = Utils.findRequiredViewAsType(source, R.id.view_upgrade_plan_title, "field 'upgradePlanTitle'", TextView.class);
    target.upgradePlanStarts = Utils.findRequiredViewAsType(source, R.id.view_upgrade_plan_starts, "field 'upgradePlanStarts'", TextView.class);
    // The cancel text is looked up once as a plain View for the listener, then cast to TextView
    // for the field. A wrong view type therefore throws with the field's name in the message.
    view = Utils.findRequiredView(source, R.id.view_upgrade_plan_cancel, "field 'upgradePlanCancel' and method 'onCancelUpgradeClicked'");
    target.upgradePlanCancel = Utils.castView(view, R.id.view_upgrade_plan_cancel, "field 'upgradePlanCancel'", TextView.class);
    upgradePlanCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelUpgradeClicked();
      }
    });
    // changePlan stays a plain View in the holder, so no cast is needed here; bindPostPaid toggles
    // it between VISIBLE and INVISIBLE.
    view = Utils.findRequiredView(source, R.id.view_change_plan, "field 'changePlan' and method 'onChangePlanClicked'");
    target.changePlan = view;
    changePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangePlanClicked();
      }
    });
    target.separator = Utils.findRequiredView(source, R.id.view_post_paid_plan_separator, "field 'separator'");
    target.upgradeImage = Utils.findRequiredViewAsType(source, R.id.view_post_paid_upgrade_image, "field 'upgradeImage'", ImageView.class);
    target.currentPlanTitle = Utils.findRequiredViewAsType(source, R.id.view_current_plan_title, "field 'currentPlanTitle'", TextView.class);
    target.currentPlanDescription = Utils.findRequiredViewAsType(source, R.id.view_current_plan_description, "field 'currentPlanDescription'", TextView.class);
    target.currentPlanEnds = Utils.findRequiredViewAsType(source, R.id.view_current_plan_ends, "field 'currentPlanEnds'", TextView.class);
    target.currentPlanRenews = Utils.findRequiredViewAsType(source, R.id.view_current_plan_renews, "field 'currentPlanRenews'", TextView.class);
    // This view id is not among the holder's fields. Only its click is bound, and it calls
    // onTitleClicked to open the post-paid plan.
    view = Utils.findRequiredView(source, R.id.text_section_title, "method 'onTitleClicked'");
    sectionTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTitleClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileTabFragment.PostPaidHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgradePlanContainer = null;
    target.upgradePlanTitle = null;
    target.upgradePlanStarts = null;
    target.upgradePlanCancel = null;
    target.changePlan = null;
    target.separator = null;
    target.upgradeImage = null;
    target.currentPlanTitle = null;
    target.currentPlanDescription = null;
    target.currentPlanEnds = null;
    target.currentPlanRenews = null;

    upgradePlanCancelView.setOnClickListener(null);
    upgradePlanCancelView = null;
    changePlanView.setOnClickListener(null);
    changePlanView = null;
    sectionTitleView.setOnClickListener(null);
    sectionTitleView = null;
  }
}
