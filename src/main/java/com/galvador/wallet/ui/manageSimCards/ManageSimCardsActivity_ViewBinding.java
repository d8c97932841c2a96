/*
 * Binds selectSimView on a ManageSimCardsActivity on top of the base activity bindings. unbind
 * clears that field and then the base bindings, and a second call throws because target is already
 * null.
 */
package com.galvador.wallet.ui.manageSimCards;

import android.view.View;

import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity_ViewBinding;
import com.galvador.wallet.ui.view.SelectSimView;

public final class ManageSimCardsActivity_ViewBinding extends BaseWalletActivity_ViewBinding {
    private ManageSimCardsActivity target;

    public ManageSimCardsActivity_ViewBinding(ManageSimCardsActivity target, View source) {
        // The base class views are bound before this class's own field.
        super(target, source);

        this.target = target;

        target.selectSimView = Utils.findRequiredViewAsType(source, R.id.select_sim_view, "field 'selectSimView'", SelectSimView.class);
    }

    @Override
    public void unbind() {
        ManageSimCardsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectSimView = null;

        // The base bindings are cleared last, reversing the constructor's order.
        super.unbind();
    }
}
