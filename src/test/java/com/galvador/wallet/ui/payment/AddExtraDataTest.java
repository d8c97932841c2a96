/*
 * Robolectric tests of the extra-data screen run with the demo account signed in and the home
 * screen opened before each test. The screen is opened directly from the "add-extra-data"
 * Navigator route. Picking "Extra 1 GB" must start the payment screen with that product. When the
 * demo SIM is missing from the backend, the load fails and no list fragment is added.
 */
package com.galvador.wallet.ui.payment;

import static com.galvador.wallet.ui.payment.PaymentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.payment.addExtraData.AddExtraDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendState;
import bc.PaymentInfo;

/**
 * Adding extra data: the allowances on offer are listed and a chosen one opens its payment; when
 * the number's catalogue can't be loaded no list is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AddExtraDataTest {

    @Before
    public void setUp() throws Exception {
        signIn();
        home();
    }

    @After
    public void tearDown() {
        settle();
    }

    private static AddExtraDataActivity open() {
        return PaymentScreens.open(AddExtraDataActivity.class, new zb.Navigator(app()).intentFor("add-extra-data"));
    }

    @Test
    public void chosenExtraDataOpensItsPayment() throws Exception {
        AddExtraDataActivity screen = open();
        View list = screen.findViewById(R.id.fragment_container);
        // The product row is the grandparent of its label; clicking it must start the payment
        // screen with product "extra-1gb" and amount 300.
        waitFor(() -> findText(list, "Extra 1 GB") != null);
        ((View) findText(list, "Extra 1 GB").getParent().getParent()).performClick();
        Intent payment = nextStarted(screen);
        assertEquals("payment", screenOf(payment));
        PaymentInfo info = payment.getParcelableExtra("ex.payment.info");
        assertEquals("extra-1gb", info.getProduct().getId());
        assertEquals(300, info.getProduct().getAmount());
    }

    @Test
    public void noListWhenTheCatalogueCantBeLoaded() throws Exception {
        // Taking the demo SIM out of the backend state makes the catalogue request fail for that
        // number; the finally block puts it back so later tests still find it even when an
        // assertion fails.
        BackendState.Sim sim = backend().sims.remove(BackendState.DEMO_MSISDN);
        try {
            AddExtraDataActivity screen = open();
            View loading = screen.findViewById(R.id.loading);
            // The loading view turning GONE marks the end of the failed load, after which the
            // fragment container must still be empty.
            waitFor(() -> loading.getVisibility() == View.GONE);
            assertNull(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        } finally {
            backend().sims.put(BackendState.DEMO_MSISDN, sim);
        }
    }
}
