/*
 * Wires the onboarding activity's views and click handlers from an inflated hierarchy, on top of
 * the base wallet activity binding. The constructor looks up each required view by id, stores it
 * on the activity, and attaches debounced click listeners that forward to onHaveSimClicked and
 * onGetSimClicked. Unbind reverses this and then lets the base binding clear its own part. The two
 * button references are kept here only so unbind can detach their listeners, and a second unbind
 * throws.
 */
package com.galvador.wallet.ui.onBoarding;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.SlideViewPagerIndicator;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity_ViewBinding;
import com.galvador.wallet.ui.view.WrappingViewPager;

public class OnboardingActivity_ViewBinding extends BaseWalletActivity_ViewBinding {
  private OnboardingActivity target;

  private View iHaveSimButton;
  private View getSimButton;

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    // The base binding runs first, so inherited fields are set before this class's own lookups; a
    // required lookup throws if its view is missing, naming the field or method in the message.
    super(target, source);

    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.onBoardingPager = Utils.findRequiredViewAsType(source, R.id.on_boarding_view_pager, "field 'onBoardingPager'",
        WrappingViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pageIndicator'",
        SlideViewPagerIndicator.class);

    View haveSimView = Utils.findRequiredView(source, R.id.i_have_a_sim_btn, "method 'onHaveSimClicked'");
    iHaveSimButton = haveSimView;
    haveSimView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHaveSimClicked();
      }
    });

    View getSimView = Utils.findRequiredView(source, R.id.get_a_sim_btn, "method 'onGetSimClicked'");
    getSimButton = getSimView;
    getSimView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetSimClicked();
      }
    });

    // The pager, the indicator and both buttons are looked up again here so the activity can treat
    // all six views as one group; listFilteringNull drops any null entries before building the
    // list.
    target.views = Utils.listFilteringNull(new View[] {
        Utils.findRequiredView(source, R.id.on_boarding_logo, "field 'views'"),
        Utils.findRequiredView(source, R.id.on_boarding_view_pager, "field 'views'"),
        Utils.findRequiredView(source, R.id.pager_indicator, "field 'views'"),
        Utils.findRequiredView(source, R.id.do_you_have_account_question, "field 'views'"),
        Utils.findRequiredView(source, R.id.get_a_sim_btn, "field 'views'"),
        Utils.findRequiredView(source, R.id.i_have_a_sim_btn, "field 'views'")
    });
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // The target doubles as the bound flag: clearing it first makes a second unbind throw instead
    // of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.onBoardingPager = null;
    target.pageIndicator = null;
    target.views = null;

    iHaveSimButton.setOnClickListener(null);
    iHaveSimButton = null;
    getSimButton.setOnClickListener(null);
    getSimButton = null;

    // The base class is unbound last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
