/*
 * Sets the bolt-on layout and the title, then places a BundleExtrasFragment into the container.
 */
package com.galvador.wallet.ui.payment.bundleExtras;

import android.os.Bundle;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseAnalyticsActivity;

/**
 * The screen of the bolt-ons (the mobile tab's extras): it holds a BundleExtrasFragment.
 */
public class BundleExtrasActivity extends BaseAnalyticsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bundle_extras);
        setTitle(R.string.main_post_paid_extras);
        // On a restore, the fragment manager re-creates the fragment itself, so adding another
        // would stack a second copy. commitNow attaches the fragment before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bundle_extras_fragment_container, new BundleExtrasFragment())
                    .commitNow();
        }
    }
}
