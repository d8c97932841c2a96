/*
 * Binds a CreateAccountActivity to its layout after the base form binding has run. It fills the
 * input, password-strength, sign-in link and guest top-up fields, hooks the register button to
 * onNextClick with a debounced listener, and assembles the views list used for the entry
 * animation. unbind clears every field it set and the listener, then defers to the base unbind,
 * and may run only once.
 */
package com.galvador.wallet.ui.auth.createAccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.PasswordStrengthView;

public class CreateAccountActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind treats null as the already-cleared marker.
     */
    private CreateAccountActivity target;

    private View registerButtonView;

    public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source) {
        super(target, source);

        this.target = target;

        target.email = Utils.findRequiredViewAsType(source, R.id.create_account_email, "field 'email'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.create_account_password, "field 'password'", EditText.class);
        target.passwordStrength = Utils.findRequiredViewAsType(source, R.id.create_account_password_strength, "field 'passwordStrength'", PasswordStrengthView.class);

        View view;
        // The same view becomes both the register field and the click target, so a missing or
        // non-TextView create_account_button fails here with a message naming both.
        view = Utils.findRequiredView(source, R.id.create_account_button, "field 'register' and method 'onNextClick'");
        target.register = Utils.castView(view, R.id.create_account_button, "field 'register'", TextView.class);
        registerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });

        target.signIn = Utils.findRequiredViewAsType(source, R.id.create_account_sign_in, "field 'signIn'", TextView.class);
        target.guestTopUp = Utils.findRequiredViewAsType(source, R.id.guest_top_up_message, "field 'guestTopUp'", TextView.class);
        // Stored as a plain View, so no type cast is checked.
        target.guestTopUpSeparator = Utils.findRequiredView(source, R.id.guest_top_up_message_separator, "field 'guestTopUpSeparator'");
        // All six ids are required and appear in the same order as in the activity's annotation.
        target.views = Utils.listFilteringNull(new View[]{Utils.findRequiredView(source, R.id.toolbar, "field 'views'"),
                Utils.findRequiredView(source, R.id.create_account_email_container, "field 'views'"),
                Utils.findRequiredView(source, R.id.create_account_password_container, "field 'views'"),
                Utils.findRequiredView(source, R.id.create_account_password_strength, "field 'views'"),
                Utils.findRequiredView(source, R.id.create_account_button, "field 'views'"),
                Utils.findRequiredView(source, R.id.create_account_sign_in, "field 'views'")});
    }

    @Override
    public void unbind() {
        CreateAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.email = null;
        target.password = null;
        target.passwordStrength = null;
        target.register = null;
        target.signIn = null;
        target.guestTopUp = null;
        target.guestTopUpSeparator = null;
        target.views = null;

        // Removing the listener stops taps on a still-attached view from reaching a cleared
        // activity.
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;

        super.unbind();
    }
}
