/*
 * Extends the form activity binding with two more views of StoreLocatorActivity. The store card is
 * checked to be a StoreCardView; the search container is kept as a plain View with no type check.
 * Construction runs the base binding first. unbind clears these two fields and then runs the base
 * unbind.
 */
package com.galvador.wallet.ui.storeLocator;

import android.view.View;

import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity_ViewBinding;

public class StoreLocatorActivity_ViewBinding extends BaseFormActivity_ViewBinding {
    private StoreLocatorActivity target;

    public StoreLocatorActivity_ViewBinding(StoreLocatorActivity target, View source) {
        super(target, source);

        this.target = target;

        target.storeCard = Utils.findRequiredViewAsType(source, R.id.store_locator_card, "field 'storeCard'", StoreCardView.class);
        target.searchContainer = Utils.findRequiredView(source, R.id.store_autocomplete_container, "field 'searchContainer'");
    }

    @Override
    public void unbind() {
        StoreLocatorActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.storeCard = null;
        target.searchContainer = null;

        super.unbind();
    }
}
