/*
 * Binds the activity's one text view, the `info_data_text_view` id, to its `textView` field when
 * the binding is built from a source view, and clears that field in `unbind`. A second `unbind`
 * throws, because the target reference is nulled on the first call.
 */
package com.galvador.wallet.ui.planConfigurator.infoData;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;

public class InfoDataActivity_ViewBinding implements Unbinder {
    private InfoDataActivity target;

    /**
     * The lookup throws when the id is missing from `source` or is not a `TypefaceTextView`, so
     * the field is never left null after construction.
     */
    public InfoDataActivity_ViewBinding(InfoDataActivity target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.info_data_text_view, "field 'textView'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        InfoDataActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textView = null;
    }
}
