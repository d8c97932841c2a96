/*
 * Looks up the SIM selection view, the content container and the loading status view in the
 * inflated view and stores them in the activity's fields, on top of the base form binding. unbind
 * nulls them again, throws if called twice, and then delegates to the base unbind.
 */
package com.galvador.wallet.ui.payment.selectSim;

import android.view.View;

import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;
import com.galvador.wallet.ui.view.SelectSimView;
import com.galvador.wallet.ui.view.StatusView;

public final class SelectSimActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    private SelectSimActivity target;

    public SelectSimActivity_ViewBinding(SelectSimActivity target, View source) {
        super(target, source);

        this.target = target;

        target.selectSimView = Utils.findRequiredViewAsType(source, R.id.select_sim_view, "field 'selectSimView'", SelectSimView.class);
        // No cast is made here, so any view type found at R.id.content satisfies the field.
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.loadingStatusView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingStatusView'", StatusView.class);
    }

    @Override
    public void unbind() {
        SelectSimActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.selectSimView = null;
        target.content = null;
        target.loadingStatusView = null;

        super.unbind();
    }
}
