/*
 * Opens the consent screen directly with the intent the app's `Navigator` builds, whose int
 * argument selects the consent type. The screen's state is checked through its views and
 * Robolectric's shadow of the activity. One test ticks the box and expects Complete to finish the
 * screen with RESULT_OK and the same type under "ex.consent.type". The other finds the one
 * clickable link in the check box text. Invoking that link must start a screen whose link begins
 * with "terms", while the consent screen stays open.
 */
package com.galvador.wallet.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galvador.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import zb.Navigator;

/**
 * Consent before a PayPal or Sofort/Klarna payment: Complete only with the box ticked, the type
 * goes back to the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentConsentTest {

    @Test
    public void sofortConsentIsReturnedOnlyOnceTicked() {
        // Type 1 goes in and must come back unchanged in the result.
        Intent intent = new Navigator(RuntimeEnvironment.getApplication()).paymentConsentIntent(1);
        // `setup()` takes the activity through create, start and resume, so its views are ready to
        // inspect.
        PaymentConsentActivity activity = Robolectric.buildActivity(PaymentConsentActivity.class, intent).setup().get();

        // the harmless mistake: Complete can't be tapped without consent
        assertFalse(activity.findViewById(R.id.consent_complete).isEnabled());

        // Ticking the box is what enables Complete.
        activity.findViewById(R.id.consent_check_box).performClick();
        assertTrue(activity.findViewById(R.id.consent_complete).isEnabled());
        // The tap finishes the activity and sets its result within the click itself, so no looper
        // idling is needed before the checks.
        activity.findViewById(R.id.consent_complete).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default of -1 makes a missing extra fail the check instead of matching by chance.
        assertEquals(1, shadow.getResultIntent().getIntExtra("ex.consent.type", -1));
    }

    @Test
    public void paypalTermsLinkOpensTheTerms() {
        Intent intent = new Navigator(RuntimeEnvironment.getApplication()).paymentConsentIntent(0);
        PaymentConsentActivity activity = Robolectric.buildActivity(PaymentConsentActivity.class, intent).setup().get();
        android.widget.TextView box = activity.findViewById(R.id.consent_check_box);
        android.text.Spanned text = (android.text.Spanned) box.getText();
        // Collects every ClickableSpan over the whole check box text. Exactly one must be there.
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        // Calls the span's onClick directly instead of tapping the text, then reads the activity
        // it started from the shadow.
        links[0].onClick(box);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("terms", opened.getData().getPathSegments().get(0));
        assertFalse(activity.isFinishing());
    }
}
