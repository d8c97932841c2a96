/*
 * Tests the history screen's charges, bills and payments tabs under Robolectric against the demo
 * SIM's backend data. setUp logs in through HistSession and deep-copies the SIM's activity, bills
 * and payments arrays. Each test clears and refills one of them, then opens HistoryActivity from
 * Navigator's history URI plus a query. It polls the tab's RecyclerView with its own waitFor.
 * tearDown empties the three arrays in place and refills them from the copies, and some tests stop
 * and restart the backend to check how failed requests are shown.
 */
package com.galvador.wallet.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.history.activity.ActivityFilterActivity;
import com.galvador.wallet.ui.history.activity.ChargesFilter;
import com.galvador.wallet.ui.web.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.BackendState;
import zb.Navigator;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private HistSession session;
    private BackendState.Sim sim;
    /**
     * Holds copies of activity, bills and payments in that order, matched by index with the arrays
     * in tearDown.
     */
    private JsonArray[] saved;

    @Before
    public void setUp() throws Exception {
        session = HistSession.start();
        sim = session.state().sims.get(BackendState.DEMO_MSISDN);
        // deepCopy is needed because the originals are emptied in place. A plain reference would
        // be empty by tearDown.
        saved = new JsonArray[]{sim.activity.deepCopy(), sim.bills.deepCopy(), sim.payments.deepCopy()};
    }

    /**
     * The stand-in's history is shared by the run's tests: it is put back as it was.
     */
    @After
    public void tearDown() {
        // The arrays are cleared and refilled in place rather than replaced, so the backend's SIM
        // keeps the same array objects.
        JsonArray[] arrays = {sim.activity, sim.bills, sim.payments};
        for (int i = 0; i < arrays.length; i++) {
            clear(arrays[i]);
            arrays[i].addAll(saved[i]);
        }
    }

    @Test
    public void chargesPageAtTheEndAndFilter() throws Exception {
        clear(sim.activity);
        for (int i = 0; i < 25; i++) {
            // Of the 25 entries, every fifth one (i = 0, 5, 10, 15, 20) gets type 3 and the rest
            // type 1. That gives five type-3 entries, all on one day, at minutes 10 to 34.
            int type = i % 5 == 0 ? 3 : 1;
            sim.activity.add(JsonParser.parseString("{\"type\":" + type + ",\"when\":\"2024-05-01T10:" + (10 + i)
                    + ":00Z\",\"seconds\":60,\"target\":\"31201234567\",\"charges\":[{\"account\":\"main\","
                    + "\"money\":{\"amount\":-0.5,\"currency\":\"EUR\"}}]}"));
        }
        HistoryActivity activity = open("");
        RecyclerView list = activity.findViewById(R.id.charges_history_recycler_view);
        // summary, day header, the first page of 20 and the row that loads more
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 23);

        // the next page fails while the backend is down (the bills tab has loaded before): its row
        // stays, and a tap on it loads the page once the backend is back
        RecyclerView bills = activity.findViewById(R.id.bill_tab_recycler_view);
        // Waiting for the bills tab first keeps its own load from being the request that fails.
        waitFor(() -> bills.getAdapter() != null && bills.getAdapter().getItemCount() > 0);
        session.backend.stop();
        // Position 22 is the load-more row, and scrolling it into view requests the next page.
        list.scrollToPosition(22);
        // The failed request is detected through its log entry under the HistoryTask tag, since
        // the list itself does not change.
        waitFor(() -> !ShadowLog.getLogsForTag("HistoryTask").isEmpty());
        // The port is taken from the configured base URL, so the app's address reaches the
        // restarted backend.
        session.backend.start(Uri.parse(session.url("")).getPort());
        ShadowLooper.idleMainLooper();
        assertEquals(23, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(22).itemView.performClick();
        // 27 = 23 − the load-more row + the 5 remaining entries (25 − 20). The summary and the
        // single day header stay.
        waitFor(() -> list.getAdapter().getItemCount() == 27);

        activity.findViewById(R.id.charges_history_filter).performClick();
        // Read at once because the filter click starts the filter screen synchronously.
        Intent filterScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityFilterActivity.class.getName(), filterScreen.getComponent().getClassName());
        // The filter screen's result is fed back directly, with the DATA ordinal under the key the
        // history screen reads.
        shadowOf(activity).receiveResult(filterScreen, Activity.RESULT_OK,
                new Intent().putExtra("new.selected.filter", ChargesFilter.DATA.ordinal()));
        // This leaves the summary and the day header plus the five type-3 entries.
        waitFor(() -> list.getAdapter().getItemCount() == 2 + 5);
        assertEquals(activity.getString(R.string.charges_filter_data),
                ((TextView) activity.findViewById(R.id.charges_history_filter_label)).getText().toString());
    }

    @Test
    public void aFilterOutsideTheListShowsAllCharges() {
        clear(sim.activity);
        sim.activity.add(JsonParser.parseString("{\"type\":1,\"when\":\"2024-05-01T10:15:00Z\",\"target\":\"31201234567\"}"));
        // Ordinal 99 is outside the filter list. The screen falls back to all charges, giving 3
        // rows: summary, day header and the one entry.
        HistoryActivity activity = open("?filter=99");
        RecyclerView list = activity.findViewById(R.id.charges_history_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(activity.getString(R.string.charges_filter_all),
                ((TextView) activity.findViewById(R.id.charges_history_filter_label)).getText().toString());
    }

    @Test
    public void aChargedBackBillIsPaidOnItsPageAndItsPdfOpens() {
        clear(sim.bills);
        sim.bills.add(JsonParser.parseString("{\"id\":\"B-2024-03\",\"period\":\"2024-03-01\",\"status\":5,\"amount\":15.0,"
                + "\"pdfUrl\":\"" + session.url("bills/B-2024-03.pdf") + "\"}"));
        // This second bill has status 1 and no pdfUrl, in contrast to the charged-back bill with
        // status 5 above.
        sim.bills.add(JsonParser.parseString("{\"id\":\"B-2024-02\",\"period\":\"2024-02-01\",\"status\":1,\"amount\":12.0}"));
        HistoryActivity activity = open("?tab=bills");
        RecyclerView list = activity.findViewById(R.id.bill_tab_recycler_view);
        // The child count is awaited along with the item count, so all four rows are bound to
        // views before getChildAt. Child 1 is then the charged-back bill and child 3 the paid one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);

        View chargedBack = list.getChildAt(1);
        View paid = list.getChildAt(3);
        assertEquals(View.GONE, paid.findViewById(R.id.pay_button).getVisibility());
        // a bill without a PDF offers no download
        assertEquals(View.GONE, paid.findViewById(R.id.download_button).getVisibility());

        chargedBack.findViewById(R.id.download_button).performClick();
        // The download is wrapped in a chooser, whose EXTRA_INTENT carries the view intent for the
        // bill's PDF URL.
        Intent chooser = next(activity);
        Intent pdf = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(session.url("bills/B-2024-03.pdf")), pdf.getData());

        ShadowLooper.idleMainLooper();
        chargedBack.findViewById(R.id.pay_button).performClick();
        Intent[] payPage = new Intent[1];
        // The pay page starts only after a backend call, so it is polled. next skips any
        // permission request queued first.
        waitFor(() -> (payPage[0] = next(activity)) != null);
        assertEquals(WebViewActivity.class.getName(), payPage[0].getComponent().getClassName());
        // The page's URL ends with the charge-back path and the bill's id.
        assertTrue(payPage[0].getStringExtra("extra:url").endsWith("/chargeback/B-2024-03"));
    }

    @Test
    public void aDuePaymentComesFirstAndIsPaid() {
        clear(sim.payments);
        sim.payments.add(JsonParser.parseString("{\"reference\":\"P-OK\",\"method\":1,\"type\":0,\"status\":0,"
                + "\"when\":\"2024-05-03T09:00:00Z\",\"price\":{\"amount\":10.0,\"currency\":\"EUR\"},\"products\":[]}"));
        sim.payments.add(JsonParser.parseString("{\"reference\":\"P-DUE\",\"method\":0,\"type\":1,\"status\":1,"
                + "\"when\":\"2024-05-01T09:00:00Z\",\"price\":{\"amount\":20.0,\"currency\":\"EUR\"},\"products\":[]}"));
        HistoryActivity activity = open("?tab=payments");
        RecyclerView list = activity.findViewById(R.id.payment_tab_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);

        // The first row is the due-payments header, so the older due payment is listed before the
        // newer completed one.
        assertEquals(activity.getString(R.string.payment_history_payment_due_payments),
                ((TextView) list.getChildAt(0)).getText().toString());
        // The last row is the completed payment, which offers no pay button.
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.pay_button).getVisibility());
        TextView pay = list.getChildAt(1).findViewById(R.id.pay_button);
        assertEquals(activity.getString(R.string.pay_now), pay.getText().toString());
        pay.performClick();
        ShadowLooper.idleMainLooper();

        // the payment methods, whose own due-payment question pays the renewal
        Intent next = next(activity);
        assertNotNull(next);
        // Paying leads to an intent whose data is the payment-methods screen URI, not to a payment
        // on this page.
        assertTrue(next.getDataString().endsWith("screen/payment-methods"));
    }

    @Test
    public void aFailedPaymentsRequestIsNotShownAsNoPayments() throws Exception {
        // The backend is stopped before the screen opens, so the payments request fails from the
        // start.
        session.backend.stop();
        HistoryActivity activity = open("?tab=payments");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.payment_tab_refresh_layout);
        // The refresh layout being enabled is the signal this test uses that the failed load has
        // finished.
        waitFor(refresh::isEnabled);
        // The backend is restarted before the assertion so later tests find it running even if the
        // assertion fails.
        session.backend.start(Uri.parse(session.url("")).getPort());
        assertEquals(View.GONE, activity.findViewById(R.id.payment_tab_empty).getVisibility());
    }

    /**
     * Builds the intent the way a link would be resolved: Navigator's history screen URI with the
     * query appended, passed through its intent builder.
     */
    private HistoryActivity open(String query) {
        Intent intent = new Navigator(session.context).intentBuilder()
                .forUri(Uri.parse(new Navigator(session.context).screenUri(Navigator.HISTORY) + query)).getIntent();
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    /**
     * The next screen started, past the contacts permission request of the charges tab.
     */
    private static Intent next(Activity activity) {
        // peek leaves the intent queued, so a permission request can be dropped without losing the
        // next real screen.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        // Activity.requestPermissions starts an intent with this action, and Robolectric records
        // it like any other started activity.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            shadowOf(activity).getNextStartedActivity();
            intent = shadowOf(activity).peekNextStartedActivity();
        }
        // Consumes and returns the intent just peeked, or returns null when none was started.
        return intent == null ? null : shadowOf(activity).getNextStartedActivity();
    }

    private static void clear(JsonArray array) {
        // Removes from the front one element at a time, so the array object itself is kept.
        while (array.size() > 0) {
            array.remove(0);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        // Each try runs the main looper's due tasks and sleeps 20 ms, up to 1000 tries or about 20
        // s. An interrupt is re-flagged and polling goes on.
        for (int i = 0; i < 1000 && !met; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
