/*
 * Wires the SIM activation message screen's one button to the activity. The constructor finds the
 * required view under the given root and installs a debounced click listener that calls
 * onButtonClick, and unbind detaches that listener. Unbind may run only once after construction; a
 * second call throws.
 */
package com.galvador.wallet.ui.linkPhone.activationMessage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class SimActivationMessageActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    private SimActivationMessageActivity target;
    private View buttonView;

    public SimActivationMessageActivity_ViewBinding(SimActivationMessageActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout has no view with this id, and uses the quoted text in the error
        // message.
        view = Utils.findRequiredView(source, R.id.button, "method 'onButtonClick'");
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            buttonView.setOnClickListener(null);
            buttonView = null;
            super.unbind();
            return;
        }
    }
}
