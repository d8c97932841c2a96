package aboutsimonly;

import android.net.Uri;

import com.galvador.android.analytics.Analytics;

import javax.inject.Inject;

/**
 * Shows the about-SIM-only page: only web pages (http or https) are loaded, and the screen that
 * opened it is reported as a breadcrumb.
 */
public class AboutSimOnlyPresenter {

    private final AboutSimOnlyView view;

    @Inject
    public AboutSimOnlyPresenter(AboutSimOnlyView view) {
        this.view = view;
    }

    public void load(String url, String source) {
        String scheme = Uri.parse(url).getScheme();
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            return;
        }
        if (source != null) {
            Analytics.getTracker().sendBreadcrumb("about_sim_only", source);
        }
        view.showUrl(url);
    }

    public void onCloseClicked() {
        view.close();
    }
}
