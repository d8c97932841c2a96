/*
 * Binds seven child views of a ContractView: six use ids prefixed preferred_payment_method, plus
 * one delimiter id. Five are checked against TextView or ImageView. primaryDash and blueDelimiter
 * are taken as plain View, so any view type satisfies them. unbind nulls all seven and can be
 * called only once.
 */
package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class ContractView_ViewBinding implements Unbinder {
    private ContractView target;

    public ContractView_ViewBinding(ContractView target, View source) {
        this.target = target;

        target.actionEdit = Utils.findRequiredViewAsType(source, R.id.preferred_payment_method_action_edit, "field 'actionEdit'", TextView.class);
        target.actionSelect = Utils.findRequiredViewAsType(source, R.id.preferred_payment_method_action_select, "field 'actionSelect'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.preferred_payment_method_title, "field 'title'", TextView.class);
        target.primary = Utils.findRequiredViewAsType(source, R.id.preferred_payment_method_primary, "field 'primary'", TextView.class);
        // Only presence is checked here; there is no type cast.
        target.primaryDash = Utils.findRequiredView(source, R.id.preferred_payment_method_primary_dash, "field 'primaryDash'");
        target.description = Utils.findRequiredViewAsType(source, R.id.preferred_payment_method_description, "field 'description'", TextView.class);
        target.blueDelimiter = Utils.findRequiredView(source, R.id.blue_delimiter, "field 'blueDelimiter'");
    }

    @Override
    public void unbind() {
        ContractView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a repeated unbind fail at the check above instead of
        // nulling the fields again.
        this.target = null;

        target.actionEdit = null;
        target.actionSelect = null;
        target.title = null;
        target.primary = null;
        target.primaryDash = null;
        target.description = null;
        target.blueDelimiter = null;
    }
}
