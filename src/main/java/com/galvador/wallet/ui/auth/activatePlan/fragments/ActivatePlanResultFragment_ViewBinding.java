/*
 * Connects an ActivatePlanResultFragment to its layout. It fills the result text, the action
 * button and the views list from source, and attaches a debounced click handler that calls
 * onButtonClick; unbind undoes all of this exactly once.
 */
package com.galvador.wallet.ui.auth.activatePlan.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class ActivatePlanResultFragment_ViewBinding implements Unbinder {
    private ActivatePlanResultFragment target;

    private View dismissButtonView;

    public ActivatePlanResultFragment_ViewBinding(final ActivatePlanResultFragment target, View source) {
        this.target = target;

        target.resultText = Utils.findRequiredViewAsType(source, R.id.activate_plan_text, "field 'resultText'", TextView.class);

        // One lookup serves both the actionButton field and the click listener; the raw view is
        // kept so unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.activate_plan_dismiss, "field 'actionButton' and method 'onButtonClick'");
        target.actionButton = Utils.castView(view, R.id.activate_plan_dismiss, "field 'actionButton'", Button.class);
        dismissButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick();
            }
        });

        // Both ids are required, so the list always holds the text first and the button second.
        target.views = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, R.id.activate_plan_text, "field 'views'"),
                Utils.findRequiredView(source, R.id.activate_plan_dismiss, "field 'views'")});
    }

    @Override
    public void unbind() {
        ActivatePlanResultFragment target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resultText = null;
        target.actionButton = null;
        target.views = null;

        dismissButtonView.setOnClickListener(null);
        dismissButtonView = null;
    }
}
