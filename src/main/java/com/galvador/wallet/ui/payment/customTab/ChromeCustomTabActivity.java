/*
 * Runs a web flow in a custom tab and reports its outcome to the calling screen. onCreate hands
 * the launch intent to the injected presenter, which calls back through openUrl to open the tab
 * under request code 100. A later intent delivered to this running instance passes its data URI to
 * the presenter as a redirect, and the presenter can answer with finishWithUrl. A cancelled result
 * for request 100 is reported to the presenter as a closed tab. injectDependencies builds the
 * presenter with this activity as its view.
 */
package com.galvador.wallet.ui.payment.customTab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.galvador.wallet.ui.base.BaseAnalyticsActivity;

import chrometab.ChromeTabPresenter;
import chrometab.ChromeTabView;

import chrometabmodule.ChromeTabComponentModule;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.R;

import com.galvador.wallet.di.ActivityComponent;


/**
 * Activity that opens a Chrome custom tab.
 */
public class ChromeCustomTabActivity extends BaseAnalyticsActivity implements ChromeTabView {

    @javax.inject.Inject
    ChromeTabPresenter presenter;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        // Returns null when the launching intent has no "extra:screen" extra; a value that is
        // present must be an AnalyticsScreen or the cast throws.
        return (AnalyticsScreen) getIntent().getSerializableExtra("extra:screen");
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component
            .chromeTabComponentBuilder()
            .chromeTabModule(new ChromeTabComponentModule(this))
            .build()
            .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.start(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.onRedirect(intent.getData());
    }

    @Override
    public void openUrl(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        CustomTabsIntent customTab = builder.build();
        customTab.intent.setData(Uri.parse(url));
        // Pinning the intent to one package means it is never resolved to another browser; if no
        // activity in that package handles it, startActivityForResult throws
        // ActivityNotFoundException.
        customTab.intent.setPackage("com.android.chrome");
        customTab.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(customTab.intent, 100);
    }

    @Override
    public void finishWithUrl(Uri deepLinkUri) {
        Intent data = new Intent();
        // The URL goes back under "extra:url", the key PaymentMethodsActivity reads for its
        // request 1.
        data.putExtra("extra:url", deepLinkUri.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The custom tab was closed without a redirect back to the app
        if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            presenter.onTabClosed();
        }
    }
}
