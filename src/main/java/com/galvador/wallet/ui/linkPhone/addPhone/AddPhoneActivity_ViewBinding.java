/*
 * Attaches the add-phone activity to its layout. After the base class binds its own views, the
 * constructor fills six view fields on the activity and installs debounced click listeners for
 * sending the code and for the no-number link. The binding keeps the two clickable views so that
 * unbind can strip their listeners. Unbind then clears the activity fields and calls the base
 * unbind. A second unbind throws because target is already null.
 */
package com.galvador.wallet.ui.linkPhone.addPhone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class AddPhoneActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    private AddPhoneActivity target;
    private View sendCodeView;
    private View noNumberView;

    public AddPhoneActivity_ViewBinding(AddPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.add_phone_country_code, "field 'countryCode'", Spinner.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.add_phone_number, "field 'number'", EditText.class);
        // One lookup serves both the sendCode field and the click listener, so both refer to the
        // same view; castView then checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.add_phone_send_code, "field 'sendCode' and method 'onSendClick'");
        target.sendCode = Utils.castView(view, R.id.add_phone_send_code, "field 'sendCode'", Button.class);
        sendCodeView = view;
        // The listener captures the constructor's target parameter rather than the field, so it
        // keeps the activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClick();
            }
        });
        target.signIn = Utils.findRequiredViewAsType(source, R.id.create_account_sign_in, "field 'signIn'", TextView.class);
        target.rootedDeviceWarning = Utils.findRequiredViewAsType(source, R.id.rooted_device_warning, "field 'rootedDeviceWarning'", TextView.class);
        target.animationContainer = Utils.findRequiredViewAsType(source, R.id.animation_container, "field 'animationContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.add_phone_no_number, "method 'onNoGalvadorPhoneClick'");
        noNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoGalvadorPhoneClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first while the activity's view fields are
        // still cleared through it.
        AddPhoneActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.sendCode = null;
            target.countryCode = null;
            target.number = null;
            target.signIn = null;
            target.rootedDeviceWarning = null;
            target.animationContainer = null;
            sendCodeView.setOnClickListener(null);
            sendCodeView = null;
            noNumberView.setOnClickListener(null);
            noNumberView = null;
            super.unbind();
            return;
        }
    }
}
