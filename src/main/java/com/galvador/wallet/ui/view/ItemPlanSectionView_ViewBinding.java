/*
 * Binds the five child views of an ItemPlanSectionView: a title and a price as TypefaceTextView,
 * an icon image, an ItemSelectorTabView used as the item selector, and the boltons RecyclerView.
 * No listeners are attached, so unbind only nulls the five fields after checking it has not
 * already run.
 */
package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.android.ui.views.TypefaceTextView;
import com.galvador.wallet.R;

public class ItemPlanSectionView_ViewBinding implements Unbinder {
    private ItemPlanSectionView target;

    public ItemPlanSectionView_ViewBinding(ItemPlanSectionView target, View source) {
        this.target = target;

        target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.plan_section_title, "field 'sectionTitle'", TypefaceTextView.class);
        target.sectionPrice = Utils.findRequiredViewAsType(source, R.id.plan_section_price, "field 'sectionPrice'", TypefaceTextView.class);
        target.sectionIcon = Utils.findRequiredViewAsType(source, R.id.plan_section_icon, "field 'sectionIcon'", ImageView.class);
        // The selector has its own binding class for its inner tab layout; this lookup only checks
        // that the view is an ItemSelectorTabView.
        target.itemsSelector = Utils.findRequiredViewAsType(source, R.id.plan_configurator_plan_selector, "field 'itemsSelector'", ItemSelectorTabView.class);
        target.boltonsRecyclerView = Utils.findRequiredViewAsType(source, R.id.plan_configurator_boltons_recycler_view, "field 'boltonsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ItemPlanSectionView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sectionTitle = null;
        target.sectionPrice = null;
        target.sectionIcon = null;
        target.itemsSelector = null;
        target.boltonsRecyclerView = null;
    }
}
