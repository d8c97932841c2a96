/*
 * A fixed pager tab: its title comes from a string resource, its analytics screen name is
 * "mobile", and each createFragment call returns a new MobileTabFragment.
 */
package tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.main.MobileTabFragment;

/**
 * The tab of the selected number: its balance, bundles and plans.
 */
public class MobileTab extends Tab {

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.mobile_tab_title);
    }

    @Override
    public AnalyticsScreen getAnalyticsScreen() {
        return () -> "mobile";
    }

    @Override
    public Fragment createFragment() {
        return new MobileTabFragment();
    }

    /**
     * The tab carries no state, so every MobileTab equals every other; hashCode returns the class
     * hash to stay consistent with that.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MobileTab;
    }

    @Override
    public int hashCode() {
        return MobileTab.class.hashCode();
    }
}
