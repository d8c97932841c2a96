/*
 * Robolectric test that inflates three view bindings from the Adyen checkout modules under the app
 * theme. It checks that their views are found and that their texts come from the app's string
 * resources. It ends by showing that bind, given a view without the required children, throws a
 * NullPointerException naming the first missing id.
 */
package com.adyen.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.adyen.checkout.onlinebankingcore.databinding.OnlineBankingViewBinding;
import com.adyen.checkout.paybybank.databinding.PayByBankViewBinding;
import com.adyen.checkout.paybybankus.databinding.PayByBankUsViewBinding;
import com.galvador.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdyenBindingsTest {

    @Test
    public void bindingsInflateTheirLayoutsByTheirFixedIds() {
        // The app theme is applied through a ContextThemeWrapper so that layouts which resolve
        // theme attributes can inflate.
        ContextThemeWrapper context =
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        FrameLayout parent = new FrameLayout(context);
        // Generated bindings get this two-argument inflate only for merge-rooted layouts. Their
        // root is the parent passed in, which the next assertion checks.
        OnlineBankingViewBinding online = OnlineBankingViewBinding.inflate(inflater, parent);
        assertSame(parent, online.getRoot());
        assertEquals(context.getString(R.string.checkout_online_banking_terms_and_conditions_text),
                online.textviewTermsAndConditions.getText().toString());
        assertNotNull(online.autoCompleteTextViewOnlineBanking);

        // Each binding gets a fresh parent, so the views of different bindings never share one
        // container.
        PayByBankViewBinding payByBank = PayByBankViewBinding.inflate(inflater, new FrameLayout(context));
        assertNotNull(payByBank.editTextSearchQuery);
        assertNotNull(payByBank.recyclerIssuers);

        PayByBankUsViewBinding payByBankUs = PayByBankUsViewBinding.inflate(inflater, new FrameLayout(context));
        assertEquals(context.getString(R.string.checkout_pay_by_bank_us_title),
                payByBankUs.textViewTitle.getText().toString());

        try {
            PayByBankViewBinding.bind(new FrameLayout(context));
            fail("an empty view has none of the bound views");
        } catch (NullPointerException e) {
            // The id in the message carries the app package, because library resources are merged
            // into the app's R.
            assertEquals("Missing required view with ID: com.galvador.wallet:id/editText_searchQuery",
                    e.getMessage());
        }
    }
}
