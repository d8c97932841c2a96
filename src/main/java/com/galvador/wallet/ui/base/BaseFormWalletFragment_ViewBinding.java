/*
 * Binds and unbinds the optional form view of a BaseFormWalletFragment; unlike the activity
 * bindings, it has no parent binding to chain to.
 */
package com.galvador.wallet.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

public class BaseFormWalletFragment_ViewBinding implements Unbinder {
    private BaseFormWalletFragment fragment;

    public BaseFormWalletFragment_ViewBinding(BaseFormWalletFragment fragment, View view) {
        this.fragment = fragment;
        // Optional lookup leaves formView null when the layout lacks R.id.form_view.
        fragment.formView = Utils.findOptionalViewAsType(view, R.id.form_view, "field 'formView'", FormView.class);
    }

    @Override
    public void unbind() {
        BaseFormWalletFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the fragment reference first turns a second unbind into an
            // IllegalStateException.
            this.fragment = null;
            fragment.formView = null;
        }
    }
}
