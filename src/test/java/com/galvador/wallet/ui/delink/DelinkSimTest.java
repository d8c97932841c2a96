/*
 * Tests de-linking a SIM, from its details screen to the confirmation that the e-mailed link
 * opens. SimAccount.signIn provides a signed-in account and its backend state, and auto top-up is
 * switched on for the first SIM. That SIM's MSISDN, read back from TokenRepository's profile, is
 * passed to the details screen. Each later screen is built from the intent the previous one
 * started, with SimAccount.waitFor pumping until the loaded views appear. The de-link token the
 * backend records then goes into a Navigator route's query, and the SIM's removal is checked on
 * the backend account.
 */
package com.galvador.wallet.ui.delink;

import static com.galvador.wallet.ui.linkPhone.SimAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.ui.delink.delinkSecurityCheck.DelinkSecurityActivity;
import com.galvador.wallet.ui.delink.delinkSim.DelinkSimActivity;
import com.galvador.wallet.ui.delink.delinkSimConfirmation.DelinkSimConfirmationActivity;
import com.galvador.wallet.ui.linkPhone.SimAccount;
import com.galvador.wallet.ui.simCardDetails.SimCardDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hb.TokenRepository;
import zb.Navigator;

/**
 * De-linking a SIM from its details: the options to acknowledge, the e-mail check, and the
 * confirmation the e-mailed link opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DelinkSimTest {

    @Test
    public void delinkFromDetailsThroughTheEmailedLink() throws Exception {
        SimAccount account = SimAccount.signIn("Verified", "Verified");
        long number = account.msisdns[0];
        // With auto top-up on, the options screen shows its auto top-up box, which is awaited
        // below.
        account.state.sims.get(number).autoTopUp.addProperty("enabled", true);
        Context context = RuntimeEnvironment.getApplication();
        // The details screen gets the MSISDN object the app stored at sign-in, checked to carry
        // the backend's first number.
        MSISDN sim = new TokenRepository(context).getProfile().getMsisdns().get(0);
        assertEquals(number, sim.getMsisdn());

        SimCardDetailsActivity details = Robolectric.buildActivity(SimCardDetailsActivity.class,
                new Navigator(context).intentFor(Navigator.SIM_CARD_DETAILS)
                        .putExtra(SimCardDetailsActivity.EXTRA_MSISDN_TO_DELINK, sim)).setup().get();
        View delinkRow = details.findViewById(R.id.sim_card_details_delink);
        // The de-link row shows only once the details have loaded, so it is awaited before the
        // click.
        waitFor(() -> delinkRow.getVisibility() == View.VISIBLE);
        delinkRow.performClick();
        // Read at once, without waiting, because the click starts the options screen
        // synchronously.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(DelinkSimActivity.class.getName(), next.getComponent().getClassName());

        // Both losses (auto top-up on, bundles left) must be ticked before the de-link goes on.
        DelinkSimActivity options = Robolectric.buildActivity(DelinkSimActivity.class, next).setup().get();
        CheckBox topUp = options.findViewById(R.id.delink_sim_auto_top_up_box);
        CheckBox bundles = options.findViewById(R.id.delink_sim_auto_renew_box);
        View confirm = options.findViewById(R.id.delink_sim_delink);
        // The options load from the backend behind a loading dialog. The test waits until that
        // dialog is gone and both boxes are shown.
        waitFor(() -> options.getSupportFragmentManager().findFragmentByTag("loading.dialog.delink.sim") == null
                && topUp.getVisibility() == View.VISIBLE && bundles.getVisibility() == View.VISIBLE);
        assertFalse(confirm.isEnabled());
        topUp.setChecked(true);
        // Ticking one box is not enough; the button turns on only once both are ticked.
        assertFalse(confirm.isEnabled());
        bundles.setChecked(true);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        next = shadowOf(options).getNextStartedActivity();
        assertEquals(DelinkSecurityActivity.class.getName(), next.getComponent().getClassName());

        // The check e-mails a link to the account's address.
        DelinkSecurityActivity security = Robolectric.buildActivity(DelinkSecurityActivity.class, next).setup().get();
        TextView message = security.findViewById(R.id.delink_security_message);
        waitFor(() -> message.getText().toString().contains(account.email));
        // The backend records the e-mailed link's token under delink:<number>.
        String token = account.state.lastCode("delink:" + number);
        assertNotNull(token);

        DelinkSimConfirmationActivity confirmation = Robolectric.buildActivity(DelinkSimConfirmationActivity.class,
                new Navigator(context).intentFor(Navigator.DELINK_SIM_CONFIRMATION + "?token=" + token)).setup().get();
        TextView description = confirmation.findViewById(R.id.delink_sim_confirmation_message);
        confirmation.findViewById(R.id.delink_sim_confirmation_button).performClick();
        waitFor(() -> description.getText().toString().equals(context.getString(R.string.delink_sim_confirmation_done)));
        // The number is gone from the backend account's list, so the confirmation reached the
        // server.
        assertFalse(account.account().msisdns.contains(number));
    }
}
