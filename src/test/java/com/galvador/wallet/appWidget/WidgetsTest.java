package com.galvador.wallet.appWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.appWidget.newWidget.NewLargeWidgetProvider;
import com.galvador.wallet.appWidget.newWidget.NewSmallTrafficWidgetProvider;
import com.galvador.wallet.appWidget.newWidget.NewSmallWidgetProvider;
import com.galvador.wallet.deepLink.DeepLinkActivity;
import com.galvador.wallet.ui.main.MainActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import backend.BackendState;
import backend.WalletBackend;

/**
 * The home-screen widgets as the launcher runs them: the system's update broadcast, the services
 * it starts, the buttons' intents; the data comes from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private WalletApp app;
    private WalletBackend backend;
    private ShadowAppWidgetManager widgets;
    private BackendState.Sim sim;

    @Before
    public void setUp() throws Exception {
        app = (WalletApp) RuntimeEnvironment.getApplication();
        backend = WalletBackend.ensureRunning(app.getString(R.string.wallet_api_base_url));
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** A user of their own in the stand-in (its state is shared by every test), signed in. */
    private void signIn() throws Exception {
        String email = "widgets-" + UUID.randomUUID() + "@example.com";
        BackendState state = backend.state();
        synchronized (state) {
            sim = state.addSim(state.addAccount(email, "Secret123", "Wid", "Get"),
                    447400000000L + (long) (Math.random() * 99999999L), "Verified");
        }
        app.getAppComponent().sessionManager().logIn(email, "Secret123");
    }

    /**
     * Puts the widget on the home screen: the system sends its provider (declared in the manifest)
     * the update for it. Delivered as Android does, to a new instance of that receiver alone
     * (Robolectric would hand an explicit broadcast to every receiver of the action).
     */
    private View place(Class<? extends BroadcastReceiver> provider, int id) throws Exception {
        ComponentName component = new ComponentName(app, provider);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id});
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(update, 0).size());
        widgets.bindAppWidgetId(id, component);
        provider.getDeclaredConstructor().newInstance().onReceive(app, update);
        ShadowLooper.idleMainLooper();
        return widgets.getViewFor(id);
    }

    /** The refresh button's job: runs the started BalanceUpdateService as Android would. */
    private void runBalanceUpdate(Intent started) {
        assertEquals(BalanceUpdateService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(BalanceUpdateService.class, started).create().handleIntent();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent click(View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void smallWidgetShowsTheBalanceAfterARefresh() throws Exception {
        View view = place(WidgetProvider.class, 1);
        assertEquals(app.getString(R.string.app_widget_login), text(view, R.id.app_info_loading));

        signIn();
        view = place(WidgetProvider.class, 1);
        assertEquals(app.getString(R.string.loading), text(view, R.id.app_info_loading));

        // Refresh: the balance comes from the stand-in and every widget redraws with it.
        view.findViewById(R.id.app_info_force_sync).performClick();
        runBalanceUpdate(shadowOf(app).getNextStartedService());
        view = widgets.getViewFor(1);
        assertEquals("€12.50", text(view, R.id.app_info_balance));
        assertTrue(text(view, R.id.app_info_last_updated).startsWith("Updated "));

        Intent open = click(view, R.id.app_info_root);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void largeWidgetShowsBalanceAndBundlesThroughItsService() throws Exception {
        signIn();
        runBalanceUpdate(new Intent(app, BalanceUpdateService.class).putExtra("ex:appwidget.id", 2));

        place(LargeWidgetProvider.class, 2);
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(UpdateWidgetService.class.getName(), update.getComponent().getClassName());
        Robolectric.buildService(UpdateWidgetService.class, update).create().startCommand(0, 1);
        View view = widgets.getViewFor(2);
        assertEquals("Galvador Wallet +" + sim.msisdn, text(view, R.id.widget_title));
        assertEquals("€12.50", text(view, R.id.widget_balance_amount));
        assertEquals(View.VISIBLE, view.findViewById(R.id.widget_list).getVisibility());

        // The list's rows: one a bundle of the balance.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(WidgetListService.class).create().get()
                .onGetViewFactory(new Intent(app, WidgetListService.class));
        rows.onCreate();
        assertEquals(2, rows.getCount());
        View row = rows.getViewAt(0).apply(app, null);
        assertEquals("Data 5 GB", text(row, R.id.widget_item_name));
        assertEquals("2.00 GB", text(row, R.id.widget_item_amount));

        // Its refresh button shows progress while the balance loads; a small widget drawn since
        // keeps a refresh of its own.
        place(WidgetProvider.class, 7).findViewById(R.id.app_info_force_sync).performClick();
        assertEquals(7, shadowOf(app).getNextStartedService().getIntExtra("ex:appwidget.id", 0));
        view.findViewById(R.id.widget_refresh).performClick();
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(2, refresh.getIntExtra("ex:appwidget.id", 0));
        runBalanceUpdate(refresh);
        Intent progress = shadowOf(app).getNextStartedService();
        assertTrue(progress.getBooleanExtra("ex:progress", false));
        // The progress flip leaves the rest of the widget as it was, on a host that redraws a
        // full update from scratch.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        Robolectric.buildService(UpdateWidgetService.class, progress).create().startCommand(0, 1);
        assertEquals("€12.50", text(widgets.getViewFor(2), R.id.widget_balance_amount));
    }

    @Test
    public void newWidgetsShowCreditRenewalDataAndTheirButtons() throws Exception {
        signIn();
        runBalanceUpdate(new Intent(app, BalanceUpdateService.class).putExtra("ex:appwidget.id", 0));

        View large = place(NewLargeWidgetProvider.class, 3);
        assertEquals("12", text(large, R.id.widget_first_data_tv));
        assertEquals(",50", text(large, R.id.widget_first_data_sub_tv));
        assertEquals("2", text(large, R.id.widget_second_data_tv));
        assertEquals("GB", text(large, R.id.widget_second_data_desc_tv));
        Intent topUp = click(large, R.id.widget_first_action_btn);
        assertEquals(DeepLinkActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("credit", topUp.getData().getQueryParameter("tab"));
        assertEquals("data", click(large, R.id.widget_second_btn).getData().getQueryParameter("tab"));

        View small = place(NewSmallWidgetProvider.class, 4);
        assertEquals("12", text(small, R.id.widget_data_tv));
        assertEquals(app.getString(R.string.widget_credit), text(small, R.id.widget_data_desc_tv));
        View traffic = place(NewSmallTrafficWidgetProvider.class, 5);
        assertEquals("2", text(traffic, R.id.widget_data_tv));
        assertEquals(app.getString(R.string.widget_btn_add_data), text(traffic, R.id.widget_action_btn));

        // A SIM-only plan shows the days to its renewal instead of the credit, after a refresh.
        synchronized (backend.state()) {
            sim.balance.add("simOnly", JsonParser.parseString("{\"renew\":12,\"outOfBundle\":0}"));
        }
        runBalanceUpdate(new Intent(app, BalanceUpdateService.class));
        large = widgets.getViewFor(3);
        assertEquals("12", text(large, R.id.widget_first_data_tv));
        assertEquals(app.getString(R.string.widget_renews), text(large, R.id.widget_first_data_desc_tv));
        assertEquals(app.getString(R.string.widget_btn_open_app), text(large, R.id.widget_first_action_btn));
        assertEquals(app.getString(R.string.widget_days), text(widgets.getViewFor(4), R.id.widget_data_sub_tv));
    }
}
