/*
 * Binds the delink-SIM screen's views from a source view hierarchy into a DelinkSimActivity and
 * routes their events to the activity's handler methods. The constructor looks up each view by id,
 * assigns typed references to the activity's fields, and attaches listeners that call
 * onTopUpCheckedChanged, onRenewCheckedChanged, onDelinkClicked and onCloseClicked. Views that
 * carry listeners are also kept in this object's own fields so unbind can detach those listeners,
 * and unbind works only once per binding.
 */
package com.galvador.wallet.ui.delink.delinkSim;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public final class DelinkSimActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private DelinkSimActivity target;

  private View viewSwitchTopUp;

  private View viewSwitchRenew;

  private View viewDelink;

  private View viewCancel;

  public DelinkSimActivity_ViewBinding(final DelinkSimActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // and the quoted text names the field in that error.
    target.number = Utils.findRequiredViewAsType(source, R.id.delink_sim_number, "field 'number'", TextView.class);
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.delink_sim_layout_box, "field 'switchLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.delink_sim_auto_top_up_box, "field 'switchTopUp' and method 'onTopUpCheckedChanged'");
    target.switchTopUp = Utils.castView(view, R.id.delink_sim_auto_top_up_box, "field 'switchTopUp'", CheckBox.class);
    // Kept separately because unbind nulls target.switchTopUp before it detaches this listener.
    viewSwitchTopUp = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the new checked state is passed on, and the CompoundButton argument is dropped.
        target.onTopUpCheckedChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delink_sim_auto_renew_box, "field 'switchRenew' and method 'onRenewCheckedChanged'");
    target.switchRenew = Utils.castView(view, R.id.delink_sim_auto_renew_box, "field 'switchRenew'", CheckBox.class);
    viewSwitchRenew = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRenewCheckedChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delink_sim_delink, "field 'delink' and method 'onDelinkClicked'");
    target.delink = Utils.castView(view, R.id.delink_sim_delink, "field 'delink'", Button.class);
    viewDelink = view;
    // The debouncing listener filters rapid repeated clicks before doClick, so a quick double tap
    // calls onDelinkClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelinkClicked();
      }
    });
    // The cancel view has no activity field, because only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.delink_sim_cancel, "method 'onCloseClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DelinkSimActivity target = this.target;
    // A second unbind call fails here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.switchLayout = null;
    target.switchTopUp = null;
    target.switchRenew = null;
    target.delink = null;

    ((CompoundButton) viewSwitchTopUp).setOnCheckedChangeListener(null);
    viewSwitchTopUp = null;
    ((CompoundButton) viewSwitchRenew).setOnCheckedChangeListener(null);
    viewSwitchRenew = null;
    viewDelink.setOnClickListener(null);
    viewDelink = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    super.unbind();
  }
}
