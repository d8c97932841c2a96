/*
 * Hosts the plan change screen: it sets the host layout and the title, then puts a
 * PlanUpgradeFragment into the container.
 */
package com.galvador.wallet.ui.planUpgrade;

import android.os.Bundle;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseAnalyticsActivity;

/**
 * The screen of the plan change: it holds a PlanUpgradeFragment.
 */
public class PlanUpgradeActivity extends BaseAnalyticsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_host);
        setTitle(R.string.plan_upgrade_title);
        // On re-creation the fragment manager restores the fragment itself, so adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.plan_fragment_container, new PlanUpgradeFragment())
                    .commitNow();
        }
    }
}
