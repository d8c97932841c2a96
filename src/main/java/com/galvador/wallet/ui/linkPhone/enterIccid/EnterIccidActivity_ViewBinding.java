/*
 * Binds the ICCID entry screen. The constructor fills the label, button and PIN input fields on
 * the activity and routes clicks on the button and the got-it view to onButtonClick and
 * onGotItClick through debounced listeners. Unbind clears those fields, removes both listeners and
 * then defers to the base class; calling it twice throws.
 */
package com.galvador.wallet.ui.linkPhone.enterIccid;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.PinInputView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class EnterIccidActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    private EnterIccidActivity target;
    private View buttonView;
    private View gotItView;

    public EnterIccidActivity_ViewBinding(EnterIccidActivity target, View source) {
        super(target, source);

        this.target = target;

        target.labelView = Utils.findRequiredViewAsType(source, R.id.enter_iccid_label, "field 'labelView'", TextView.class);
        // The button field is typed as a plain View, so no cast is needed, and the same view also
        // gets the listener.
        View view = Utils.findRequiredView(source, R.id.enter_iccid_button, "field 'button' and method 'onButtonClick'");
        target.button = view;
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick();
            }
        });
        target.iccidView = Utils.findRequiredViewAsType(source, R.id.enter_iccid_number, "field 'iccidView'", PinInputView.class);
        // The got-it view gets a listener but no activity field, so only this binding holds it for
        // later cleanup.
        view = Utils.findRequiredView(source, R.id.enter_iccid_where_to_find_got_it, "method 'onGotItClick'");
        gotItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGotItClick();
            }
        });
    }

    @Override
    public void unbind() {
        EnterIccidActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.labelView = null;
            target.button = null;
            target.iccidView = null;
            // Listeners are removed because each one captures the activity; leaving them would
            // keep the activity reachable from the views.
            buttonView.setOnClickListener(null);
            buttonView = null;
            gotItView.setOnClickListener(null);
            gotItView = null;
            super.unbind();
            return;
        }
    }
}
