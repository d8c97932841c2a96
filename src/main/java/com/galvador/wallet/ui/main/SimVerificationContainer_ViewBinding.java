/*
 * Connects a SimVerificationContainer to its views. The constructor looks up each required view in
 * source, stores it in the target's fields and installs click listeners that call the target's
 * click methods. unbind reverses this by clearing the fields and removing the listeners. It works
 * once only, because a second call finds target null and throws.
 */
package com.galvador.wallet.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class SimVerificationContainer_ViewBinding implements Unbinder {
    private SimVerificationContainer target;

    private View verifyButtonView;
    private View delinkButtonView;

    public SimVerificationContainer_ViewBinding(final SimVerificationContainer target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // string names the field in that error.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.sim_verification_title, "field 'titleView'", TextView.class);
        // This one view serves as both the buttonVerify field and the click source, so it is found
        // once and then cast.
        View view = Utils.findRequiredView(source, R.id.sim_verification_button, "field 'buttonVerify' and method 'onVerifyButtonClick'");
        target.buttonVerify = Utils.castView(view, R.id.sim_verification_button, "field 'buttonVerify'", TextView.class);
        // Kept so unbind can remove the listener after the target's field has been nulled.
        verifyButtonView = view;
        // The debouncing listener filters out rapid repeat clicks, so a quick double tap reaches
        // onVerifyButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVerifyButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sim_delink_button, "field 'buttonDelink' and method 'onDelinkButtonClick'");
        target.buttonDelink = Utils.castView(view, R.id.sim_delink_button, "field 'buttonDelink'", TextView.class);
        delinkButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelinkButtonClick();
            }
        });
        target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    }

    @Override
    public void unbind() {
        SimVerificationContainer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.titleView = null;
        target.buttonVerify = null;
        target.buttonDelink = null;
        target.separator = null;

        // Listeners are removed through the held views because the target's fields are already
        // null.
        verifyButtonView.setOnClickListener(null);
        verifyButtonView = null;
        delinkButtonView.setOnClickListener(null);
        delinkButtonView = null;
    }
}
