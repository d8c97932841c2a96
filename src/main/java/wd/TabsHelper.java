/*
 * Wires a list of Tab objects into a ViewPager and its TabLayout in one static call. The adapter
 * builds each page fragment from its tab's arguments, and the layout creates its tabs from the
 * adapter. Each tab then gets a custom view showing its title, and a page listener tracks and
 * reports later selections.
 */
package wd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvador.android.analytics.Analytics;
import com.galvador.wallet.ui.payment.ProductsFragment;
import com.galvador.wallet.ui.payment.addCredit.PlanActionFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import yg.PaymentCallbacks;

/**
 * Puts tabs into a tab layout over a view pager. A tab whose arguments name a product list type
 * ("ex.type") shows that ProductsFragment; any other tab shows a PlanActionFragment with its
 * arguments. Page changes go to the activity when it listens for them.
 */
public final class TabsHelper {

    private TabsHelper() {
    }

    public static void setup(FragmentActivity activity, List<Tab> tabs, TabLayout tabLayout, int tabViewRes,
                             ViewPager viewPager) {
        // The copy keeps the adapter's count and positions fixed even if the caller's list changes
        // later.
        final List<Tab> pages = new ArrayList<>(tabs);
        viewPager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Bundle arguments = pages.get(position).getArguments();
                // Only the presence of "ex.type" decides the fragment class, not its value; the
                // tab's own Bundle is set as the fragment's arguments.
                Fragment page = arguments.containsKey("ex.type") ? new ProductsFragment() : new PlanActionFragment();
                page.setArguments(arguments);
                return page;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).getTitle(activity);
            }
        });
        // This must follow setAdapter, since the tabs are built from the adapter's count and
        // titles. It must also come before the loop below, which reads those tabs.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabViewRes);
            View custom = tab.getCustomView();
            // The title is set only when the custom layout has a TextView with id
            // android.R.id.text1.
            TextView title = custom != null ? custom.findViewById(android.R.id.text1) : null;
            if (title != null) {
                title.setText(pages.get(i).getTitle(activity));
            }
        }
        // Registered after setup, so only selections made after this call are tracked and
        // reported; a tab without an analytics screen is still reported to the activity but not
        // tracked.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pages.get(position).getScreen() != null) {
                    Analytics.trackScreen(pages.get(position).getScreen());
                }
                if (activity instanceof PaymentCallbacks.ProductListener) {
                    ((PaymentCallbacks.ProductListener) activity).onTabChanged(position);
                }
            }
        });
    }
}
