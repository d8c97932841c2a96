/*
 * Base activity for wallet screens. It builds a per-activity dependency component from the app
 * component and injects the subclass right after super.onCreate, so injected fields such as
 * eventBus and actionUrlHandler are null before that. Once views are bound, it makes the optional
 * toolbar the action bar. It also wraps the analytics tracker in a wallet-specific one and drops
 * back presses after finish().
 */
package com.galvador.wallet.ui.base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galvador.android.analytics.AnalyticsTracker;
import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.action.ActionUrlHandler;
import com.galvador.wallet.analytics.WalletAnalytics;
import com.galvador.wallet.di.ActivityModule;
import com.galvador.wallet.di.ActivityComponent;

import core.android.lib.ui.activity.BaseAppActivity;
import core.android.lib.util.FieldTextUtils;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public abstract class BaseWalletActivity extends BaseAppActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @Inject
    protected EventBus eventBus;
    // Cleared once finish() has been called so that further back presses are ignored.
    private boolean backEnabled = true;

    @Inject
    protected ActionUrlHandler actionUrlHandler;

    @Override
    protected WalletApp getApp() {
        return (WalletApp) super.getApp();
    }

    /**
     * Does nothing when the layout has no toolbar; otherwise the toolbar becomes the action bar
     * with the Up arrow shown.
     */
    private void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    protected abstract void injectComponent(ActivityComponent appComponent);

    @Override
    public void finish() {
        super.finish();
        backEnabled = false;
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses get a fresh component from createComponent() and must inject themselves from
        // it in injectComponent.
        injectComponent(createComponent());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the status bar color is set again each time the activity comes
        // back to the foreground.
        FieldTextUtils.setStatusBarColor(this, R.color.colorPrimaryDark);
    }

    @Override
    protected AnalyticsTracker createAnalyticsTracker() {
        AnalyticsTracker analytics = super.createAnalyticsTracker();
        // When the base tracker is null, no wallet wrapper is made and null is passed on.
        return analytics != null
                ? new WalletAnalytics(this, analytics)
                : null;
    }

    @Override
    protected void onViewsBound() {
        super.onViewsBound();

        // Runs here because toolbar is a bound field; any earlier and it would still be null.
        setupToolbar(toolbar);
    }

    public ActivityComponent createComponent() {
        // Each call builds a new ActivityComponent by adding an ActivityModule for this activity
        // to the app-wide component.
        return getApp().getAppComponent()
                .plus(new ActivityModule(this));
    }

    protected void popFragmentBackStack() {
        // The fragment manager throws when popping after state has been saved, so in that case the
        // pop is skipped and the back stack stays as it is.
        if (!getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public ActionUrlHandler getActionUrlHandler() {
        return actionUrlHandler;
    }
}
