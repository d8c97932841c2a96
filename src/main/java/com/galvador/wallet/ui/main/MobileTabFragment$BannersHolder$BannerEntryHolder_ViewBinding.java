/*
 * ButterKnife view binding for one banner entry inside the banners row. It fills the separator,
 * title, description and button-text views, and routes button clicks to onButtonClick, which opens
 * the banner's URL when one is set. BannersHolder creates one entry per inflated banner view and
 * keeps it as the view's tag.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$BannersHolder$BannerEntryHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.BannersHolder.BannerEntryHolder target;

  /**
   * Held only so unbind can clear the button's click listener.
   */
  private View buttonView;

  public MobileTabFragment$BannersHolder$BannerEntryHolder_ViewBinding(
      final MobileTabFragment.BannersHolder.BannerEntryHolder target, View source) {
    this.target = target;

    View view;
    target.separatorTop = Utils.findRequiredView(source, R.id.view_separator_top, "field 'separatorTop'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'buttonText'", TextView.class);
    // The description string names the method in the exception thrown when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.button, "method 'onButtonClick'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MobileTabFragment.BannersHolder.BannerEntryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separatorTop = null;
    target.title = null;
    target.description = null;
    target.buttonText = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
