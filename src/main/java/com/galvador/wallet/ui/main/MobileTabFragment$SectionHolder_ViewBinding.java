/*
 * ButterKnife view binding for SectionHolder, used for the data, calls and SMS rows. It fills the
 * title, history link, bundle container and more button, and attaches two clicks. History calls
 * onHistoryClick and more calls onMoreClick, and each passes the section's type to the presenter.
 * ButterKnife.bind runs inside the AbstractSectionHolder constructor, so these fields are set
 * before SectionHolder's own constructor body reads title and moreButton.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$SectionHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.SectionHolder target;

  private View historyView;

  private View moreView;

  public MobileTabFragment$SectionHolder_ViewBinding(final MobileTabFragment.SectionHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.mobile_section_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobile_section_history, "field 'history' and method 'onHistoryClick'");
    target.history = view;
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHistoryClick();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.mobile_section_container, "field 'container'", ViewGroup.class);
    // moreButton is cast to TextView here because the SectionHolder constructor calls setText on
    // it and bindSection later toggles it. history stays a plain View.
    view = Utils.findRequiredView(source, R.id.mobile_section_more, "field 'moreButton' and method 'onMoreClick'");
    target.moreButton = Utils.castView(view, R.id.mobile_section_more, "field 'moreButton'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreClick();
      }
    });
  }

  @Override
  public void unbind() {
    MobileTabFragment.SectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.history = null;
    target.container = null;
    target.moreButton = null;

    historyView.setOnClickListener(null);
    historyView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
