/*
 * Binds the add-credit layout to typed references for a toolbar, a tab strip, a ViewPager and a
 * StatusView. Both inflate overloads end in bind. bind chains the four lookups in nested ifs, so
 * each runs only after the one before it succeeds. Any null falls out to one throw naming the id
 * that failed, and a returned binding therefore holds all four views.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.StatusView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of activity_add_credit.
 */
public final class AddCreditBinding implements ViewBinding {
    /**
     * Its type is forced by the cast in bind; the layout root must be a LinearLayout.
     */
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final StatusView statusView;

    private AddCreditBinding(LinearLayout rootView, Toolbar toolbar, TabLayout tabLayout, ViewPager viewPager, StatusView statusView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.statusView = statusView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddCreditBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching; the caller adds the root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static AddCreditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; when attachToParent is true the view is added afterwards,
        // which fails if parent is null.
        View root = inflater.inflate(R.layout.activity_add_credit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddCreditBinding bind(View rootView) {
        // Keeps the id of the lookup in progress. For example, if the toolbar and tab layout are
        // found but the pager is not, id is view_pager when the throw runs.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.view_pager;
                ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    id = R.id.status_view;
                    StatusView statusView = ViewBindings.findChildViewById(rootView, id);
                    if (statusView != null) {
                        // Sole success path, reached only after all four lookups returned a view.
                        return new AddCreditBinding((LinearLayout) rootView, toolbar, tabLayout, viewPager, statusView);
                    }
                }
            }
        }
        // Shared failure path for all four lookups; the resource name turns the numeric id into a
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
