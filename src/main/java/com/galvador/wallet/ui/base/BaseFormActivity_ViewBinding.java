/*
 * Binds the optional form view onto a BaseFormActivity after the parent binding has bound the
 * toolbar, and undoes both on unbind.
 */
package com.galvador.wallet.ui.base;

import android.view.View;

import butterknife.internal.Utils;

import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

public class BaseFormActivity_ViewBinding extends BaseWalletActivity_ViewBinding {
    private BaseFormActivity activity2;

    public BaseFormActivity_ViewBinding(BaseFormActivity activity, View view) {
        super(activity, view);
        this.activity2 = activity;
        // Optional lookup: when the layout has no R.id.form_view the field stays null, and the
        // activity's null checks depend on that.
        activity.formView = Utils.findOptionalViewAsType(view, R.id.form_view, "field 'formView'", FormView.class);
    }

    @Override
    public void unbind() {
        BaseFormActivity activity = this.activity2;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing activity2 before super.unbind() means a repeated call throws instead of
            // clearing twice.
            this.activity2 = null;
            activity.formView = null;
            super.unbind();
        }
    }
}
