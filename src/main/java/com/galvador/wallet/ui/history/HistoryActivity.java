/*
 * Builds the history screen from the data URI of its launching intent. The "filter" query value
 * becomes an argument for the charges tab, TabsAdapter makes the three tab fragments, and the
 * "tab" value moves the pager to the matching tab without animation. TABS fixes both the tab count
 * and the names a link can use.
 */
package com.galvador.wallet.ui.history;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseFormActivity;
import com.galvador.wallet.ui.history.activity.ActivityTabFragment;
import com.galvador.wallet.ui.history.bill.BillTabFragment;
import com.galvador.wallet.ui.history.payment.PaymentTabFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * The history: charges, bills and payments in three tabs. The screen's link picks the first tab
 * ("?tab=bills" / "?tab=payments"), and "?filter=N" the charges' filter by its ordinal.
 */
public class HistoryActivity extends BaseFormActivity {

    /**
     * Index i is the tab position; "charges" selects 0, which is already the first tab.
     */
    static final String[] TABS = {"charges", "bills", "payments"};

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        Uri link = getIntent().getData();
        Bundle chargesArgs = new Bundle();
        String filter = link != null ? link.getQueryParameter("filter") : null;
        // Only plain digits are parsed: "3" stores 3, while "-1" or "abc" leave the arguments
        // empty. The range is not checked here.
        if (filter != null && filter.matches("\\d+")) {
            chargesArgs.putInt("extra_default_filter", Integer.parseInt(filter));
        }
        pager.setAdapter(new TabsAdapter(chargesArgs));
        // A limit of 3 with three pages keeps every tab's fragment alive, so switching tabs does
        // not recreate them.
        pager.setOffscreenPageLimit(TABS.length);
        tabLayout.setupWithViewPager(pager);

        String tab = link != null ? link.getQueryParameter("tab") : null;
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(tab)) {
                // No match, or no link, leaves the pager on the charges tab.
                pager.setCurrentItem(i, false);
            }
        }
    }

    private class TabsAdapter extends FragmentPagerAdapter {

        private final Bundle chargesArgs;

        TabsAdapter(Bundle chargesArgs) {
            // Only the visible tab is moved to resumed and the others stay started, so work a tab
            // queues for its resume waits until that tab is selected.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.chargesArgs = chargesArgs;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    Fragment charges = new ActivityTabFragment();
                    // The same Bundle is reused if the pager asks for position 0 again.
                    charges.setArguments(chargesArgs);
                    return charges;
                case 1:
                    return new BillTabFragment();
                default:
                    return new PaymentTabFragment();
            }
        }

        @Override
        public int getCount() {
            return TABS.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.history_tab_charges);
                case 1:
                    return getString(R.string.history_tab_bills);
                default:
                    return getString(R.string.history_tab_payments);
            }
        }
    }
}
