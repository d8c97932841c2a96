package com.galvador.wallet.ui.base;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.galvador.android.analytics.Analytics;
import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.di.ActivityComponent;

/**
 * Base of the screens: injects them through either hook, tracks their screen when they resume,
 * shows and dismisses dialogs by tag, and handles the toolbar's up button.
 */
public abstract class BaseAnalyticsActivity extends BaseWalletActivity {

    private ActivityComponent activityComponent;

    /**
     * Hands the screen's component to both hooks, as screens override one or the other.
     */
    @Override
    protected void injectComponent(ActivityComponent component) {
        activityComponent = component;
        injectDependencies(component);
        inject(component);
    }

    protected void injectDependencies(ActivityComponent component) {
    }

    protected void inject(ActivityComponent component) {
    }

    /**
     * The component this screen was injected from; its fragments are injected from it too.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = createComponent();
        }
        return activityComponent;
    }

    /**
     * The screen reported to analytics when this activity resumes; null reports none.
     */
    protected AnalyticsScreen getAnalyticsScreen() {
        return null;
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsScreen screen = getAnalyticsScreen();
        if (screen != null) {
            Analytics.trackScreen(screen);
        }
    }

    public void showDialogFragment(DialogFragment dialog, String tag) {
        showDialog(dialog, tag);
    }

    public void dismissDialogFragment(String tag) {
        removeFragment(tag);
    }

    public void dismissDialog(String tag) {
        removeFragment(tag);
    }

    /**
     * The toolbar's up button; returns true when the screen handled it, else it acts as back.
     */
    protected boolean onUpPressed() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!onUpPressed()) {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens other screens and apps for the views of this screen (the store card's directions).
     */
    public zb.Navigator getNavigator() {
        return getActivityComponent().navigator();
    }
}
