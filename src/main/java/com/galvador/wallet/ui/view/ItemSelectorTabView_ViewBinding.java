/*
 * Binds the TabLayout inside an ItemSelectorTabView to its tabLayout field and throws if the
 * layout lacks that id or the view is not a TabLayout. unbind nulls the field and may run only
 * once.
 */
package com.galvador.wallet.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galvador.wallet.R;

public class ItemSelectorTabView_ViewBinding implements Unbinder {
    private ItemSelectorTabView target;

    public ItemSelectorTabView_ViewBinding(ItemSelectorTabView target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.item_picker_tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ItemSelectorTabView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
    }
}
