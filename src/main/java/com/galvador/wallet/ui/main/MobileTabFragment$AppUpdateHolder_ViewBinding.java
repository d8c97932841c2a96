/*
 * ButterKnife view binding for AppUpdateHolder. It fills no fields and only puts a click listener
 * on the update link that calls onUpdateAppClicked. The link view is kept so unbind can remove
 * that listener.
 */
package com.galvador.wallet.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$AppUpdateHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.AppUpdateHolder target;

  private View updateAppLinkView;

  public MobileTabFragment$AppUpdateHolder_ViewBinding(final MobileTabFragment.AppUpdateHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.update_app_link, "method 'onUpdateAppClicked'");
    updateAppLinkView = view;
    // The debouncing listener ignores any debounced click that arrives before its re-enable step,
    // posted to the main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUpdateAppClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    updateAppLinkView.setOnClickListener(null);
    updateAppLinkView = null;
  }
}
