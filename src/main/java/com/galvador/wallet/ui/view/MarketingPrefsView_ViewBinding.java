/*
 * Wires four check boxes of a MarketingPrefsView. 'all' passes its new checked state to
 * onAllCheckUpdated. sms, email and phone each call onCheckUpdated with no arguments, so that
 * handler must read the boxes' states itself. Each box is stored in a field of the same name and
 * also kept here, so unbind can detach all four listeners after nulling the fields.
 */
package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class MarketingPrefsView_ViewBinding implements Unbinder {
    private MarketingPrefsView target;

    /**
     * One reference per box, used only by unbind to remove that box's checked-change listener.
     */
    private View viewAll;

    private View viewSms;

    private View viewEmail;

    private View viewPhone;

    public MarketingPrefsView_ViewBinding(final MarketingPrefsView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onAllCheckUpdated'");
        target.all = Utils.castView(view, R.id.all, "field 'all'", CheckBox.class);
        viewAll = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // Only this handler receives the new state; if it sets the other boxes in
                        // code, their listeners fire too and call onCheckUpdated.
                        target.onAllCheckUpdated(isChecked);
                    }
                });
        view = Utils.findRequiredView(source, R.id.sms, "field 'sms' and method 'onCheckUpdated'");
        target.sms = Utils.castView(view, R.id.sms, "field 'sms'", CheckBox.class);
        viewSms = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // Three boxes share this handler, so it cannot tell from the call which
                        // one changed.
                        target.onCheckUpdated();
                    }
                });
        view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onCheckUpdated'");
        target.email = Utils.castView(view, R.id.email, "field 'email'", CheckBox.class);
        viewEmail = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        target.onCheckUpdated();
                    }
                });
        view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onCheckUpdated'");
        target.phone = Utils.castView(view, R.id.phone, "field 'phone'", CheckBox.class);
        viewPhone = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        target.onCheckUpdated();
                    }
                });
    }

    @Override
    public void unbind() {
        MarketingPrefsView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Marking the binding cleared first makes a second unbind throw before it touches any
        // view.
        this.target = null;

        target.all = null;
        target.sms = null;
        target.email = null;
        target.phone = null;

        ((CompoundButton) viewAll).setOnCheckedChangeListener(null);
        viewAll = null;
        ((CompoundButton) viewSms).setOnCheckedChangeListener(null);
        viewSms = null;
        ((CompoundButton) viewEmail).setOnCheckedChangeListener(null);
        viewEmail = null;
        ((CompoundButton) viewPhone).setOnCheckedChangeListener(null);
        viewPhone = null;
    }
}
