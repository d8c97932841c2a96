package tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galvador.android.analytics.AnalyticsScreen;

/**
 * A page of the main screen's pager.
 */
public abstract class Tab {

    public abstract CharSequence getTitle(Context context);

    public abstract AnalyticsScreen getAnalyticsScreen();

    public abstract Fragment createFragment();
}
