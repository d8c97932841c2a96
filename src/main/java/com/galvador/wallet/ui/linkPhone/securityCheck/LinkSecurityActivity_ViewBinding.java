/*
 * Binds the link security check screen. The constructor assigns the message text, resend button
 * and animation container to the activity and wires debounced clicks on the resend and cancel
 * views to onResendClicked and onCancelClicked. The cancel view has no activity field, so this
 * binding is its only holder. Unbind, valid once, clears the three fields, removes both listeners
 * and then calls the base unbind.
 */
package com.galvador.wallet.ui.linkPhone.securityCheck;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public final class LinkSecurityActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    private LinkSecurityActivity target;
    private View resendView;
    private View cancelView;

    public LinkSecurityActivity_ViewBinding(LinkSecurityActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.link_security_message, "field 'messageTextView'", TextView.class);
        // The quoted description names both the field and the method, so a missing-view error
        // points at both uses.
        view = Utils.findRequiredView(source, R.id.link_security_resend, "field 'resendButton' and method 'onResendClicked'");
        target.resendButton = Utils.castView(view, R.id.link_security_resend, "field 'resendButton'", Button.class);
        resendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResendClicked();
            }
        });
        target.animationContainer = Utils.findRequiredViewAsType(source, R.id.animation_container, "field 'animationContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.link_security_cancel, "method 'onCancelClicked'");
        cancelView = view;
        // Like the resend listener, this one keeps the activity reachable until unbind sets the
        // view's listener to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LinkSecurityActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.messageTextView = null;
            target.resendButton = null;
            target.animationContainer = null;
            // Each view is nulled right after its listener is removed, so the binding drops every
            // view reference it took.
            resendView.setOnClickListener(null);
            resendView = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            super.unbind();
            return;
        }
    }
}
