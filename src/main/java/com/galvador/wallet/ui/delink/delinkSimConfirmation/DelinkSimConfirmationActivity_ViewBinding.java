/*
 * Binds the delink-SIM confirmation screen into a DelinkSimConfirmationActivity by setting its
 * message text view and primary button fields and sending debounced button clicks to
 * onPrimaryButtonClicked. unbind clears both fields, detaches the click listener and then calls
 * the superclass, and it throws if called twice.
 */
package com.galvador.wallet.ui.delink.delinkSimConfirmation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public final class DelinkSimConfirmationActivity_ViewBinding extends BaseFormActivity_ViewBinding {
  private DelinkSimConfirmationActivity target;

  private View viewButton;

  public DelinkSimConfirmationActivity_ViewBinding(final DelinkSimConfirmationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.massage = Utils.findRequiredViewAsType(source, R.id.delink_sim_confirmation_message, "field 'massage'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.delink_sim_confirmation_button, "field 'button' and method 'onPrimaryButtonClicked'");
    target.button = Utils.castView(view, R.id.delink_sim_confirmation_button, "field 'button'", TypefaceButton.class);
    // Held here so unbind can still remove the listener after target.button is cleared.
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrimaryButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DelinkSimConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.massage = null;
    target.button = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    viewButton.setOnClickListener(null);
    viewButton = null;

    super.unbind();
  }
}
