/*
 * A pager tab built from a title and a URL. The title is shown as given, the analytics screen name
 * is "web_tab_" plus the title, and the page is a new WebPageTabFragment that receives the URL
 * under the "arg.url" argument.
 */
package tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.ui.main.WebPageTabFragment;

import java.util.Objects;

/**
 * A tab showing a web page of the remote configuration.
 */
public class WebTab extends Tab {

    private final String title;
    private final String url;

    public WebTab(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return title;
    }

    @Override
    public AnalyticsScreen getAnalyticsScreen() {
        return () -> "web_tab_" + title;
    }

    @Override
    public Fragment createFragment() {
        Bundle args = new Bundle();
        args.putString("arg.url", url);
        Fragment fragment = new WebPageTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean equals(Object o) {
        // Two WebTabs are equal when both title and url match, with nulls compared safely;
        // hashCode hashes the same pair.
        return o instanceof WebTab && Objects.equals(title, ((WebTab) o).title) && Objects.equals(url, ((WebTab) o).url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, url);
    }
}
