/*
 * Sets up a ViewPager with a FragmentStatePagerAdapter over a list of Tab objects, links a
 * TabLayout to that pager, then replaces each tab's label with a view inflated from the given
 * layout. The adapter reads the list on each call rather than copying it, and each page's fragment
 * comes from its tab's createFragment.
 */
package tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Puts tabs into a pager and its tab strip, each tab title in the given tab layout.
 */
public final class TabsBinder {

    private TabsBinder() {
    }

    public static void bind(FragmentActivity activity, List<Tab> tabs, TabLayout tabLayout, int tabLayoutRes, ViewPager pager) {
        // With this behaviour, only the fragment of the current page reaches the resumed state;
        // the other live pages stay started.
        pager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position).createFragment();
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle(activity);
            }
        });
        // setupWithViewPager rebuilds the strip's tabs from the adapter's page titles, so the
        // custom views can only be set after this call.
        tabLayout.setupWithViewPager(pager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The layout must hold a TextView with id android.R.id.text1. It is inflated
                // against tabLayout for layout params but not attached; setCustomView attaches it.
                View view = LayoutInflater.from(activity).inflate(tabLayoutRes, tabLayout, false);
                ((TextView) view.findViewById(android.R.id.text1)).setText(tabs.get(i).getTitle(activity));
                tab.setCustomView(view);
            }
        }
    }
}
