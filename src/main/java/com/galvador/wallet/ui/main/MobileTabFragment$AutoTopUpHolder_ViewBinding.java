/*
 * ButterKnife view binding for AutoTopUpHolder. It fills the label, arrow and status views of the
 * on/off switch row and routes clicks on the switch container to onActionClick, which asks the
 * host to flip auto top-up. unbind nulls the fields, then detaches the listener.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MobileTabFragment$AutoTopUpHolder_ViewBinding implements Unbinder {
  private MobileTabFragment.AutoTopUpHolder target;

  /**
   * Kept only so unbind can take the click listener off the container, because the holder has no
   * field for that view.
   */
  private View switchContainerView;

  public MobileTabFragment$AutoTopUpHolder_ViewBinding(final MobileTabFragment.AutoTopUpHolder target,
      View source) {
    this.target = target;

    View view;
    target.label = Utils.findRequiredViewAsType(source, R.id.switchLabel, "field 'label'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.switchTextIcon, "field 'arrow'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.switchText, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switchContainer, "method 'onActionClick'");
    switchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    MobileTabFragment.AutoTopUpHolder target = this.target;
    // A second unbind call throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.arrow = null;
    target.status = null;

    switchContainerView.setOnClickListener(null);
    switchContainerView = null;
  }
}
