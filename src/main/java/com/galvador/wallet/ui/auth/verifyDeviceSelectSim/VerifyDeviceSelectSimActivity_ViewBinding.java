/*
 * Wires the select-SIM screen's title label and SIM picker into its activity fields and clears
 * them on unbind, on top of the base wallet activity binding that handles the toolbar.
 */
package com.galvador.wallet.ui.auth.verifyDeviceSelectSim;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity_ViewBinding;
import com.galvador.wallet.ui.view.SelectSimView;

public final class VerifyDeviceSelectSimActivity_ViewBinding extends BaseWalletActivity_ViewBinding {
    private VerifyDeviceSelectSimActivity target;

    public VerifyDeviceSelectSimActivity_ViewBinding(VerifyDeviceSelectSimActivity target, View source) {
        super(target, source);

        this.target = target;

        // Both lookups are required, so a layout missing either id fails here with an exception
        // that names the field, instead of leaving the field null.
        target.title = Utils.findRequiredViewAsType(source, R.id.phone_number_label, "field 'title'", TextView.class);
        target.selectSimView = Utils.findRequiredViewAsType(source, R.id.select_sim_view, "field 'selectSimView'", SelectSimView.class);
    }

    @Override
    public void unbind() {
        VerifyDeviceSelectSimActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the stored target first makes a second unbind hit the
            // IllegalStateException; super.unbind() then clears the toolbar that the parent
            // binding holds.
            this.target = null;
            target.title = null;
            target.selectSimView = null;

            super.unbind();
        }
    }
}
