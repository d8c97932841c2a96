/*
 * Binds the SIM link confirmation screen. The constructor sets the message text, primary button
 * and animation container fields on the activity and sends debounced clicks on the button to
 * onPrimaryButtonClicked. Unbind reverses this by nulling the three fields and removing the
 * listener before the base unbind, and it may run only once.
 */
package com.galvador.wallet.ui.linkPhone.linkSimConfirmation;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceButton;
import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public final class LinkSimConfirmationActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    private LinkSimConfirmationActivity target;
    private View buttonView;

    public LinkSimConfirmationActivity_ViewBinding(LinkSimConfirmationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.massage = Utils.findRequiredViewAsType(source, R.id.link_sim_confirmation_message, "field 'massage'", TypefaceTextView.class);
        // The button view is found once and cast to TypefaceButton for the field. The uncast
        // reference is stored so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.link_sim_confirmation_button, "field 'button' and method 'onPrimaryButtonClicked'");
        target.button = Utils.castView(view, R.id.link_sim_confirmation_button, "field 'button'", TypefaceButton.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrimaryButtonClicked();
            }
        });
        target.animationContainer = Utils.findRequiredViewAsType(source, R.id.animation_container, "field 'animationContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled first while the activity's fields are still
        // reached through it.
        LinkSimConfirmationActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.massage = null;
            target.button = null;
            target.animationContainer = null;
            buttonView.setOnClickListener(null);
            buttonView = null;
            super.unbind();
            return;
        }
    }
}
