/*
 * ButterKnife view binding for one auto-renew entry inside the my-plans row. It fills the name,
 * expiry, renew switch parts and the two separators, and routes clicks on the switch container to
 * onActionClick. MyPlansHolder makes one entry per inflated entry view and keeps it as the view's
 * tag, so each entry gets its own binding.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$MyPlansHolder$EntryHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.MyPlansHolder.EntryHolder target;

  private View switchContainerView;

  public MobileTabFragment$MyPlansHolder$EntryHolder_ViewBinding(
      final MobileTabFragment.MyPlansHolder.EntryHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.view_auto_renew_name, "field 'name'", TextView.class);
    target.expiration = Utils.findRequiredViewAsType(source, R.id.view_auto_renew_expires, "field 'expiration'", TextView.class);
    target.renewLabel = Utils.findRequiredViewAsType(source, R.id.switchLabel, "field 'renewLabel'", TextView.class);
    target.renewArrow = Utils.findRequiredViewAsType(source, R.id.switchTextIcon, "field 'renewArrow'", ImageView.class);
    target.renewStatus = Utils.findRequiredViewAsType(source, R.id.switchText, "field 'renewStatus'", TextView.class);
    // The switch container is both a field and a click target. The same view therefore goes into
    // renewContainer and into switchContainerView for unbind, and it also gets the listener.
    view = Utils.findRequiredView(source, R.id.switchContainer, "field 'renewContainer' and method 'onActionClick'");
    target.renewContainer = view;
    switchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionClick();
      }
    });
    target.separatorTop = Utils.findRequiredView(source, R.id.view_auto_renew_separator_top, "field 'separatorTop'");
    target.separatorLeft = Utils.findRequiredView(source, R.id.view_auto_renew_separator_left, "field 'separatorLeft'");
  }

  @Override
  public void unbind() {
    MobileTabFragment.MyPlansHolder.EntryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.expiration = null;
    target.renewLabel = null;
    target.renewArrow = null;
    target.renewStatus = null;
    target.renewContainer = null;
    target.separatorTop = null;
    target.separatorLeft = null;

    // The fields are nulled before the listener is removed, and switchContainerView still holds
    // the view after renewContainer is cleared.
    switchContainerView.setOnClickListener(null);
    switchContainerView = null;
  }
}
