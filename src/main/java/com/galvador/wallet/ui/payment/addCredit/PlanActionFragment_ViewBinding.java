/*
 * Binds the plan action fragment's description text and action button from its layout, failing if
 * either id is absent or has another type. Unbind clears both fields.
 */
package com.galvador.wallet.ui.payment.addCredit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;

public class PlanActionFragment_ViewBinding implements Unbinder {
  private PlanActionFragment target;

  public PlanActionFragment_ViewBinding(PlanActionFragment target, View source) {
    this.target = target;

    target.actionDescription = Utils.findRequiredViewAsType(source, R.id.plan_action_description, "field 'actionDescription'", TypefaceTextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.plan_action_button, "field 'actionButton'", TypefaceButton.class);
  }

  @Override
  public void unbind() {
    PlanActionFragment target = this.target;
    // Only one unbind is allowed: the target is taken and nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionDescription = null;
    target.actionButton = null;
  }
}
