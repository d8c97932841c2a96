/*
 * Binds the optional toolbar into BaseWalletActivity and clears it on unbind; the other activity
 * bindings extend this class and call its unbind last.
 */
package com.galvador.wallet.ui.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class BaseWalletActivity_ViewBinding implements Unbinder {
    private BaseWalletActivity activity;

    public BaseWalletActivity_ViewBinding(BaseWalletActivity activity, View view) {
        this.activity = activity;
        // Optional lookup: a layout without R.id.toolbar leaves the field null, and setupToolbar
        // then skips it.
        activity.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseWalletActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the activity reference first makes a repeated unbind throw.
            this.activity = null;
            activity.toolbar = null;
        }
    }
}
