/*
 * Wraps item_plan_section in typed fields for an icon, three TextViews, an ItemSelectorTabView and
 * a RecyclerView. inflate builds the tree and calls bind, which sends every lookup through find.
 * find throws for the first id with no view, so bind never builds a binding with a null field. The
 * root is kept as a plain View and never cast, so any root type is accepted.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.ItemSelectorTabView;

/**
 * Holds the views of item_plan_section. ItemPlanSectionView shows its title, icon, price, summary, tab selector and bolt-on list in them.
 */
public final class ItemPlanSectionBinding implements ViewBinding {

    private final View rootView;
    public final ImageView sectionIcon;
    public final TextView sectionTitle;
    public final TextView sectionPrice;
    public final TextView sectionSummary;
    public final ItemSelectorTabView itemSelector;
    /**
     * Nothing in this binding sets the list's adapter or layout manager.
     */
    public final RecyclerView boltonList;

    private ItemPlanSectionBinding(View rootView, ImageView sectionIcon, TextView sectionTitle, TextView sectionPrice, TextView sectionSummary, ItemSelectorTabView itemSelector, RecyclerView boltonList) {
        this.rootView = rootView;
        this.sectionIcon = sectionIcon;
        this.sectionTitle = sectionTitle;
        this.sectionPrice = sectionPrice;
        this.sectionSummary = sectionSummary;
        this.itemSelector = itemSelector;
        this.boltonList = boltonList;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ItemPlanSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPlanSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; addView below attaches it and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_plan_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static ItemPlanSectionBinding bind(View rootView) {
        // Lookups run top to bottom, so the exception names the earliest missing id: with the icon
        // present and the title absent, it names plan_section_title. Each result is cast, so a
        // view of a different type under one of these ids fails with ClassCastException instead.
        ImageView sectionIcon = (ImageView) find(rootView, R.id.plan_section_icon);
        TextView sectionTitle = (TextView) find(rootView, R.id.plan_section_title);
        TextView sectionPrice = (TextView) find(rootView, R.id.plan_section_price);
        TextView sectionSummary = (TextView) find(rootView, R.id.plan_section_summary);
        ItemSelectorTabView itemSelector = (ItemSelectorTabView) find(rootView, R.id.plan_section_item_selector);
        RecyclerView boltonList = (RecyclerView) find(rootView, R.id.plan_section_bolton_list);
        return new ItemPlanSectionBinding(rootView, sectionIcon, sectionTitle, sectionPrice, sectionSummary, itemSelector, boltonList);
    }

    private static View find(View rootView, int id) {
        // Returns a non-null view or throws; getResourceName puts the package-qualified name of
        // the id into the message.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
