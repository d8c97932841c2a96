package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.galvador.wallet.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of item_selector_tab: the tab strip of ItemSelectorTabView.
 */
public final class ItemSelectorTabBinding implements ViewBinding {

    private final View rootView;
    public final TabLayout tabs;

    private ItemSelectorTabBinding(View rootView, TabLayout tabs) {
        this.rootView = rootView;
        this.tabs = tabs;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ItemSelectorTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSelectorTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_selector_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static ItemSelectorTabBinding bind(View rootView) {
        // the tab strip is the layout's root
        if (!(rootView instanceof TabLayout)) {
            throw new NullPointerException("rootView");
        }
        TabLayout tabs = (TabLayout) rootView;
        return new ItemSelectorTabBinding(rootView, tabs);
    }
}
