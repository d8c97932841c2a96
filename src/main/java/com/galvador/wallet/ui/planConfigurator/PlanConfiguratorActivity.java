/*
 * Shows the plan configurator screen by placing a PlanConfiguratorFragment in the plan host layout
 * under the configurator title.
 */
package com.galvador.wallet.ui.planConfigurator;

import android.os.Bundle;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseAnalyticsActivity;

/**
 * The screen of the plan configurator: it holds a PlanConfiguratorFragment.
 */
public class PlanConfiguratorActivity extends BaseAnalyticsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_host);
        setTitle(R.string.plan_configurator_title);
        // After recreation the fragment manager has already restored the fragment, so adding
        // another would stack a second copy; commitNow adds it before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.plan_fragment_container, new PlanConfiguratorFragment())
                    .commitNow();
        }
    }
}
