/*
 * Binds the progress view of LoadingDialogFragment and clears it on unbind.
 */
package com.galvador.wallet.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.ProgressView;

public class LoadingDialogFragment_ViewBinding implements Unbinder {
    private LoadingDialogFragment fragment;

    public LoadingDialogFragment_ViewBinding(LoadingDialogFragment fragment, View view) {
        this.fragment = fragment;
        // Required lookup: a layout without R.id.progress_view throws here with an error naming
        // the field.
        fragment.progressView = Utils.findRequiredViewAsType(view, R.id.progress_view, "field 'progressView'", ProgressView.class);
    }

    @Override
    public void unbind() {
        LoadingDialogFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the stored fragment first makes a second unbind throw
            // IllegalStateException.
            this.fragment = null;
            fragment.progressView = null;
        }
    }
}
