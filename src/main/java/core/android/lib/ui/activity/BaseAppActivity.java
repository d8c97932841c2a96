package core.android.lib.ui.activity;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvador.android.analytics.Analytics;
import com.galvador.android.analytics.AnalyticsTracker;

/**
 * Base of the app's activities: binds the views of the content (ButterKnife) and calls
 * {@link #onViewsBound()}, keeps an analytics tracker and shows dialogs by tag.
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    private Unbinder unbinder;

    private AnalyticsTracker analytics;

    protected Application getApp() {
        return getApplication();
    }

    /**
     * The tracker of this activity; by default one that reports to every analytics module.
     */
    protected AnalyticsTracker createAnalyticsTracker() {
        return Analytics.getTracker();
    }

    public AnalyticsTracker getAnalytics() {
        return analytics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = createAnalyticsTracker();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    private void bindViews() {
        unbinder = ButterKnife.bind(this);
        onViewsBound();
    }

    /**
     * Called once the content's views are bound.
     */
    protected void onViewsBound() {
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the dialog under the tag, unless the state is already saved (it would be lost).
     */
    public void showDialog(DialogFragment dialog, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved()) {
            dialog.show(fm, tag);
        }
    }

    /**
     * Removes the fragment (or dismisses the dialog) shown under the tag.
     */
    public void removeFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        } else if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
