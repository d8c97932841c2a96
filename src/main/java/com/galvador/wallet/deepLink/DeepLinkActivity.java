/*
 * Screen that turns an incoming intent into a DeepLink and passes it to an injected
 * DeepLinkHandler. The activity builds its injection component first, then handles the launch
 * intent, and handles any later intent delivered through onNewIntent the same way. Each lifecycle
 * callback also reports to MonitoringCallback.
 */
package com.galvador.wallet.deepLink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galvador.wallet.WalletApp;
import com.galvador.wallet.deepLink.di.DeepLinkPresenter;
import com.galvador.wallet.deepLink.di.component.DeepLinkComponent;
import com.galvador.wallet.di.ActivityModule;

import javax.inject.Inject;

import lib.monitoring.agent.callback.MonitoringCallback;
import ua.Logger2;

public class DeepLinkActivity extends AppCompatActivity implements DeepLinkView {
    private static final Logger2 LOG = Logger2.getLogger(DeepLinkActivity.class.getSimpleName(), false);

    /**
     * Null until setupComponent injects it, so handleIntent must not run before that.
     */
    @Inject
    DeepLinkHandler handler;

    /**
     * Reads the URI from the intent, builds a DeepLink from it, logs both, and passes the link to
     * the handler together with the notification id extra.
     */
    private void handleIntent(final Intent intent) {
        final Uri uri = DeepLink.getUri(intent);
        final DeepLink deepLink = DeepLink.fromUri(uri);

        LOG.debug("process link. uri='" + uri + "', deep link='" + deepLink + "'");

        // When the intent has no "ex.notification.id" extra, -1 is passed.
        handler.handle(deepLink, intent.getIntExtra("ex.notification.id", -1));
    }

    /**
     * The deep link component is a subcomponent of the application's component, extended with an
     * ActivityModule for this activity. This activity is also given to it as the view of a
     * DeepLinkPresenter before build() injects the fields.
     */
    private void setupComponent() {
        DeepLinkComponent component = ((WalletApp) getApplication()).getAppComponent()
                .plus(new ActivityModule(this))
                .deepLinkComponent();
        component.presenterModule(new DeepLinkPresenter(this));
        component.build().inject(this);
    }

    /**
     * The order matters here: setupComponent fills handler, and handleIntent then uses it for the
     * intent that started the activity.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        MonitoringCallback.onCreate(this);
        super.onCreate(savedInstanceState);

        setupComponent();
        handleIntent(getIntent());
    }

    /**
     * A new intent that reaches the running activity is routed through the same handling as the
     * launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Each lifecycle override here, like onCreate, calls the matching MonitoringCallback hook
     * before calling super.
     */
    @Override
    protected void onDestroy() {
        MonitoringCallback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MonitoringCallback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        MonitoringCallback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        MonitoringCallback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        MonitoringCallback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        MonitoringCallback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        MonitoringCallback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        MonitoringCallback.onStop(this);
        super.onStop();
    }
}
