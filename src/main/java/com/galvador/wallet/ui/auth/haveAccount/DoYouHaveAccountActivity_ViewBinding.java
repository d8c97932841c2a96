/*
 * Binds the account-question screen to its activity. Typed lookups fill the root container and two
 * text views, three buttons get click listeners that forward to the activity's handlers, and seven
 * views go into the activity's views list. The base constructor must run first. unbind must be
 * called once after construction and reverses this work before releasing the base binding.
 */
package com.galvador.wallet.ui.auth.haveAccount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity_ViewBinding;

public class DoYouHaveAccountActivity_ViewBinding extends BaseWalletActivity_ViewBinding {
  private DoYouHaveAccountActivity target;

  private View noView;

  private View yesView;

  private View forgotPassView;

  public DoYouHaveAccountActivity_ViewBinding(DoYouHaveAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class;
    // the quoted text names the field in that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.guestTopUp = Utils.findRequiredViewAsType(source, R.id.guest_top_up_message, "field 'guestTopUp'", TextView.class);
    target.rootedDeviceWarning = Utils.findRequiredViewAsType(source, R.id.rooted_device_warning, "field 'rootedDeviceWarning'", TextView.class);
    // The quoted string names the handler, so a missing button is reported in terms of
    // onHaveNoAccountClick.
    view = Utils.findRequiredView(source, R.id.do_you_have_account_no, "method 'onHaveNoAccountClick'");
    noView = view;
    // Each listener is an anonymous class that captures target, so it keeps the activity reachable
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHaveNoAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.do_you_have_account_yes, "method 'onHaveAccountClick'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHaveAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_pass_btn, "method 'onForgotPasswordClicked'");
    forgotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClicked();
      }
    });
    // The no, yes and forgot buttons appear here as well as in the click bindings above. Every
    // entry is required, so all seven views end up in the list.
    target.views = Utils.listFilteringNull(new View[]{
        Utils.findRequiredView(source, R.id.toolbar, "field 'views'"), 
        Utils.findRequiredView(source, R.id.do_you_have_account_bubble, "field 'views'"), 
        Utils.findRequiredView(source, R.id.do_you_have_account_question, "field 'views'"), 
        Utils.findRequiredView(source, R.id.do_you_have_account_no, "field 'views'"), 
        Utils.findRequiredView(source, R.id.do_you_have_account_yes, "field 'views'"), 
        Utils.findRequiredView(source, R.id.forgot_pass_btn, "field 'views'"), 
        Utils.findRequiredView(source, R.id.rooted_device_container, "field 'views'")});
  }

  @Override
  public void unbind() {
    DoYouHaveAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so any later unbind call fails at the
    // check above instead of touching views that were already cleared.
    this.target = null;

    target.root = null;
    target.guestTopUp = null;
    target.rootedDeviceWarning = null;
    target.views = null;

    noView.setOnClickListener(null);
    noView = null;
    yesView.setOnClickListener(null);
    yesView = null;
    forgotPassView.setOnClickListener(null);
    forgotPassView = null;

    // The base class is released last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
