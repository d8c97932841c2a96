/*
 * Robolectric tests of the add-credit screen lean on the static PaymentScreens helpers for signing
 * in, opening screens, reading started intents and waiting. Each test signs in first, and tearDown
 * settles any pending work so it does not carry over into the next test. openFromHome reaches the
 * screen through the home floating button and checks that the started intent names the
 * "add-credit" screen. It then waits until the tabs exist and the top-up page lists "Top up 10".
 * The tests go on from there to a top-up payment, a refused voucher, or a deep link that selects
 * the data tab.
 */
package com.galvador.wallet.ui.payment;

import static com.galvador.wallet.ui.payment.PaymentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.StatusDialogFragment;
import com.galvador.wallet.ui.main.MainActivity;
import com.galvador.wallet.ui.payment.addCredit.AddCreditActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bc.PaymentInfo;

/**
 * Add credit from the home screen: the top-up and bundle tabs list the number's products, a
 * chosen top-up opens its payment, and a voucher code is redeemed or refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCreditTest {

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @After
    public void tearDown() {
        settle();
    }

    private AddCreditActivity openFromHome() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.add_credit_fab).performClick();
        Intent intent = nextStarted(home);
        assertEquals("add-credit", screenOf(intent));
        AddCreditActivity screen = open(AddCreditActivity.class, intent);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // Tabs and products load asynchronously, so both the tab count and the "Top up 10" text
        // are waited for.
        waitFor(() -> tabs.getTabCount() > 0 && findText(screen.findViewById(R.id.view_pager), "Top up 10") != null);
        return screen;
    }

    @Test
    public void topUpFromTheListOpensItsPayment() throws Exception {
        AddCreditActivity screen = openFromHome();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(View.VISIBLE, tabs.getVisibility());

        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Moving to page 1 shows the bundle list ("1 GB"); moving back to page 0 checks that the
        // top-up list is still present before its row is clicked.
        pager.setCurrentItem(1);
        waitFor(() -> findText(pager, "1 GB") != null);
        pager.setCurrentItem(0);
        waitFor(() -> findText(pager, "Top up 10") != null);

        ((View) findText(pager, "Top up 10").getParent().getParent()).performClick();
        // The product row is the grandparent of its label; clicking it must start the payment
        // screen with a PaymentInfo under "ex.payment.info".
        Intent payment = nextStarted(screen);
        assertEquals("payment", screenOf(payment));
        PaymentInfo info = payment.getParcelableExtra("ex.payment.info");
        assertEquals("topup-10", info.getProduct().getId());
        // The listed "Top up 10" product must arrive with id "topup-10", amount 1000 and
        // auto-renew off.
        assertEquals(1000, info.getProduct().getAmount());
        assertFalse(info.isAutoRenew());
    }

    @Test
    public void voucherNeedsACodeAndAValidOne() throws Exception {
        AddCreditActivity screen = openFromHome();
        View pager = screen.findViewById(R.id.view_pager);
        EditText code = pager.findViewById(R.id.add_credit_voucher_code);
        View redeem = pager.findViewById(R.id.add_credit_redeem_voucher);
        assertNotNull(code);
        // the harmless mistake: no code, no redeeming
        assertFalse(redeem.isEnabled());

        // Entering "12" is enough to enable the redeem button, but the backend refuses that code.
        code.setText("12");
        assertTrue(redeem.isEnabled());
        redeem.performClick();
        // The redeem result arrives asynchronously, so the test waits until the status dialog
        // tagged "dlg.status" reaches state id 3, then checks that it shows the invalid-voucher
        // message.
        waitFor(() -> {
            StatusDialogFragment<?> dialog = (StatusDialogFragment<?>) screen.getSupportFragmentManager().findFragmentByTag("dlg.status");
            return dialog != null && dialog.getState().getId() == 3;
        });
        StatusDialogFragment<?> dialog = (StatusDialogFragment<?>) screen.getSupportFragmentManager().findFragmentByTag("dlg.status");
        assertEquals(R.string.add_credit_voucher_error_invalid, dialog.getState().getDescriptionResId());
    }

    @Test
    public void linkOpensTheTabItNames() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("wallet://screen/add-credit?tab=data"));
        AddCreditActivity screen = open(AddCreditActivity.class, link.setClass(home(), AddCreditActivity.class));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        waitFor(() -> pager.getCurrentItem() == 1 && findText(pager, "1 GB") != null);
    }
}
