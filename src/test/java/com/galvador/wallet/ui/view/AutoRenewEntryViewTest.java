/*
 * A Robolectric test of the auto-renew card. The card's switch follows the bound state until a
 * request names the plan's own product ID; then the switch turns off, is disabled, and a pending
 * label appears. Clicking "change plan" hands the listener the bound PaymentPlan instance.
 */
package com.galvador.wallet.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galvador.android.payments.api.PaymentPlan;
import com.galvador.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import autorenew.AutoRenewState;
import renewals.AutoRenewRequest;

/**
 * The auto-renew card: its switch follows the state unless a change of its plan is pending, and
 * choosing the plan reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRenewEntryViewTest {

    @Test
    public void pendingChangeOfThePlanLocksTheSwitch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in code with null attributes, inside a plain activity that serves as its context.
        AutoRenewEntryView view = new AutoRenewEntryView(activity, null);
        PaymentPlan plan = new PaymentPlan();
        plan.setProductId("plan-10gb");
        AutoRenewState state = new AutoRenewState().setPlan(plan, "€20", true).setAutoRenew(true, true, true);
        SwitchCompat toggle = view.findViewById(R.id.auto_renew_entry_switch);
        TextView pending = view.findViewById(R.id.auto_renew_entry_pending);

        // A pending request for a different product ID leaves the switch as the state says and
        // hides the pending label.
        view.bind(state, Collections.singletonList(new AutoRenewRequest("other-plan", false)));
        assertTrue(toggle.isChecked());
        assertTrue(toggle.isEnabled());
        assertEquals(View.GONE, pending.getVisibility());

        // A request naming "plan-10gb", the bound plan's product ID, with false unchecks and
        // disables the switch and shows " - turning off".
        view.bind(state, Collections.singletonList(new AutoRenewRequest("plan-10gb", false)));
        assertFalse(toggle.isChecked());
        assertFalse(toggle.isEnabled());
        assertEquals(" - turning off", pending.getText().toString());

        PaymentPlan[] chosen = new PaymentPlan[1];
        view.setListener(new AutoRenewEntryView.Listener() {
            @Override
            public void onPlanSelected(PaymentPlan selected) {
                chosen[0] = selected;
            }

            @Override
            public void onRetryClicked() {
            }

            @Override
            public void onManageClicked() {
            }
        });
        // The click reports the same PaymentPlan object that was bound, which assertSame checks.
        view.findViewById(R.id.auto_renew_entry_change_plan).performClick();
        assertSame(plan, chosen[0]);
    }
}
