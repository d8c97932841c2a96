/*
 * Rebuilds the large widget's RemoteViews for every widget id in the start intent, then stops
 * itself. onCreate injects the dependencies first; on Android O and later it also runs the service
 * in the foreground with a notification. For each id, onStartCommand either advances the refresh
 * flipper as a partial update or runs bindWidget for a full rebuild. The result goes through
 * AppWidgetManager, and list data is reloaded for LargeWidgetProvider ids. bindWidget checks
 * login, profile, phone number and cached balance in that order, and list rows come from
 * WidgetListService.
 */
package com.galvador.wallet.appWidget;

import ac.SimStore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.Profile;

import fb.WidgetStateManager;

import gk.AutoRenewFinder;
import com.galvador.wallet.util.DateFormatter;
import com.galvador.wallet.util.PriceFormatter;

import hb.TokenRepository;

import java.util.Arrays;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;
import ua.Logger2;
import ua.MoneyFormatter;

import ib.BalanceStore;

import yb.ConfigStore;

import zb.Navigator;

public class UpdateWidgetService extends Service {

  private static final Logger2 log = Logger2.create(UpdateWidgetService.class.getSimpleName(), false);

  /**
   * Its login state and profile decide which branch bindWidget draws.
   */
  @Inject
  TokenRepository userSession;
  @Inject
  WidgetStateManager widgetState;

  /**
   * Holds the cached balance. Drawing a balance clears its update-pending flag.
   */
  @Inject
  BalanceStore balanceStore;
  @Inject
  ConfigStore configStore;

  @Inject
  Context context;
  /**
   * Holds the auto-renewals; bindPlan receives the one looked up at index 0.
   */
  @Inject
  SimStore simStore;
  @Inject
  Navigator navigator;

  /**
   * Started service only: returning null means no client can bind to it.
   */
  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Gives the relative "updated" text when lastSynced is positive, and an empty string otherwise.
   * bindBalance treats that empty string as non-null, so the update view stays visible but blank.
   */
  private String getUpdatedText(Context context, Balance balance) {
    if (balance.getLastSynced() > 0) {
      return context.getString(R.string.app_widget_updated, DateFormatter.formatRelative(context, balance.getLastSynced()));
    }
    return "";
  }

  private Uri mainScreenUri() {
    return Uri.parse("lebarawallet://screen/main");
  }

  /**
   * Tap action for the refresh button. It starts BalanceUpdateService, which reads the same extra
   * key to know which widget to mark as in progress.
   */
  private PendingIntent refreshPendingIntent(Context context, int appWidgetId) {

    final Intent intent = new Intent(context, BalanceUpdateService.class);
    intent.putExtra("ex:appwidget.id", appWidgetId);

    // Extras are ignored when PendingIntents are matched, so the widget id is also the request
    // code: each widget keeps its own refresh with its own id.
    return PendingIntent.getService(context, appWidgetId,
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * Opens the main screen through the navigator's deep-link intent. The request code is fixed at
   * 2000, so every widget shares one PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras
   * each time it is built. bindList also uses it as the list's click template.
   */
  private PendingIntent mainPendingIntent(Context context) {
    return PendingIntent.getActivity(
      context,
      2000, navigator.intentBuilder().forUri(mainScreenUri()).getIntent(),
      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * False when there is no balance, when its bundle list is null, or when that list is empty. Only
   * then is the list hidden for lack of data.
   */
  private boolean hasBundles() {
    return balanceStore.getBalance() != null && balanceStore.getBalance().getBundles() != null && balanceStore.getBalance().getBundles().size() > 0;
  }

  /**
   * Looks up only the ids placed through the LargeWidgetProvider component. An id placed through
   * MediumWidgetProvider or any other component gives false, so that widget gets no list and no
   * data-changed notification.
   */
  private boolean isListWidget(int appWidgetId) {
    final ComponentName provider = new ComponentName(context, LargeWidgetProvider.class);
    int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider);
    log.debug("update >> isWidgetWithList " + appWidgetId + " in " + Arrays.toString(ids));
    return ArrayUtils.contains(ids, appWidgetId);
  }

  /**
   * Shows the info block in place of the loading text. It leaves the refresh button alone;
   * bindWidget sets that after this call.
   */
  private void bindBalance(String balanceText, String updatedText, RemoteViews remote) {
    remote.setViewVisibility(R.id.widget_loading, View.GONE);
    remote.setViewVisibility(R.id.widget_info, View.VISIBLE);
    remote.setViewVisibility(R.id.widget_update, updatedText != null ? View.VISIBLE : View.GONE);
    remote.setTextViewText(R.id.widget_balance_amount, balanceText);
    remote.setTextViewText(R.id.widget_update, updatedText);
  }

  /**
   * Puts the message resId in place of the info block and hides refresh. INVISIBLE keeps the
   * update line's space in the layout, where GONE would collapse it.
   */
  private void bindLoading(Context context, int resId, RemoteViews remote) {
    remote.setViewVisibility(R.id.widget_loading, View.VISIBLE);
    remote.setViewVisibility(R.id.widget_info, View.GONE);
    remote.setViewVisibility(R.id.widget_refresh, View.GONE);
    remote.setViewVisibility(R.id.widget_update, View.INVISIBLE);
    remote.setTextViewText(R.id.widget_loading, context.getString(resId));
  }

  /**
   * The expiry line appears only when an expiry date exists. The template depends on isEnabled: an
   * enabled auto-renewal uses the "on" date template, a disabled one the "off" template, each
   * filled with the formatted date.
   */
  private void bindPlanInfo(Context context, AutoRenewInfo autoRenew, RemoteViews remote) {
    remote.setViewVisibility(R.id.widget_plan_info, autoRenew.getExpiryDate() != null ? View.VISIBLE : View.GONE);
    if (autoRenew.getExpiryDate() != null) {
      remote.setTextViewText(R.id.widget_plan_info,
        context.getString(autoRenew.isEnabled() ? R.string.auto_renew_item_on_date_template : R.string.auto_renew_item_off_date_template,
          DateFormatter.formatDate(autoRenew.getExpiryDate())
        )
      );
    }
  }

  /**
   * The plan rows need both an auto-renewal and a non-null sim-only value on the balance. If
   * either is missing, the title and text are hidden.
   */
  private void bindPlan(AutoRenewInfo autoRenew, Balance balance, RemoteViews remote) {

    if (autoRenew == null || balance.getSimOnly() == null) {

      remote.setViewVisibility(R.id.widget_plan_title, View.GONE);
      remote.setViewVisibility(R.id.widget_plan_text, View.GONE);

    } else {
      remote.setViewVisibility(R.id.widget_plan_title, View.VISIBLE);
      remote.setViewVisibility(R.id.widget_plan_text, View.VISIBLE);
      remote.setTextViewText(R.id.widget_plan_text, PriceFormatter.format(autoRenew.getProductName()));
      bindPlanInfo(context, autoRenew, remote);
    }
  }

  /**
   * Replaces the plain title set in bindWidget with the app name, a space, and the stored phone
   * number.
   */
  private void bindTitle(Context context, Profile profile, RemoteViews remote) {
    remote.setTextViewText(R.id.widget_title, context.getString(R.string.app_name) + " " + configStore.getPhoneNumber());
  }

  /**
   * The list appears only for LargeWidgetProvider ids whose balance has at least one bundle.
   * Otherwise the list and its divider are hidden.
   */
  private void bindList(int appWidgetId, Context context, RemoteViews remote) {

    log.debug("update >> setUpList " + appWidgetId + " for balance : " + balanceStore.getBalance());

    if (isListWidget(appWidgetId) && hasBundles()) {

      final Bundle data = new Bundle();

      final Intent newIntent = new Intent(context, WidgetListService.class);
      // The intent's own URI form becomes its data, since intents are matched by data but not by
      // extras. The URI is taken before the bundle extra is added, so it carries only the
      // component.
      newIntent.setData(Uri.parse(newIntent.toUri(Intent.URI_INTENT_SCHEME)));
      newIntent.putExtra("bundle.extra", data);

      remote.setViewVisibility(R.id.widget_list, View.VISIBLE);
      remote.setViewVisibility(R.id.widget_list_divider, View.VISIBLE);
      remote.setRemoteAdapter(R.id.widget_list, newIntent);

      //Set PendingIntent Template instead of repeating for every item
      remote.setPendingIntentTemplate(R.id.widget_list, mainPendingIntent(context));

    } else {
      remote.setViewVisibility(R.id.widget_list_divider, View.GONE);
      remote.setViewVisibility(R.id.widget_list, View.GONE);
    }
  }


  /**
   * Root tap and plain title are set first and the list next, so they apply in every branch. Then
   * each failed check leaves a message. Not logged in gives the login prompt. Logged in with no
   * profile gives loading. A profile but no phone number gives the link-phone prompt. A phone
   * number but no cached balance gives loading with refresh. Only a cached balance draws the
   * amount and plan.
   */
  private void bindWidget(int appWidgetId, RemoteViews remote) {

    remote.setOnClickPendingIntent(R.id.widget_root, mainPendingIntent(context));
    remote.setTextViewText(R.id.widget_title, context.getString(R.string.app_name));

    bindList(appWidgetId, context, remote);

    if (userSession.isLoggedIn()) {

      log.debug("update >> widget isLoggedIn");

      final Profile profile = userSession.getProfile();

      if (profile != null) {

        log.debug("update >> widget with profile");

        if (configStore.hasPhoneNumber()) {

          log.debug("update >> widget with mobile");

          bindTitle(getApplicationContext(), profile, remote);

          final Balance balance = balanceStore.getBalance();
          if (balance != null) {

            log.debug("update >> widget with balance");

            bindBalance(MoneyFormatter.format(
              getApplicationContext(), balance.getPaid(), balance.getDecimals(), balance.getSymbol()),
              getUpdatedText(getApplicationContext(), balance), remote);

            // A null result from this lookup makes bindPlan hide the plan rows.
            bindPlan(AutoRenewFinder.getAt(simStore.getAutoRenewals(), 0, null), balance, remote);
            // Cleared only after a balance is actually drawn, so every loading branch leaves the
            // flag as it was.
            balanceStore.setUpdatePending(false);

          } else {
            bindLoading(context, R.string.loading, remote);
          }

          // Refresh is wired up whenever a phone number is linked, even while the balance is still
          // loading. bindLoading hid it, so it is shown again here.
          remote.setOnClickPendingIntent(R.id.widget_refresh, refreshPendingIntent(context, appWidgetId));
          remote.setViewVisibility(R.id.widget_refresh, View.VISIBLE);

        } else {
          bindLoading(context, R.string.app_widget_link_phone, remote);
        }
      } else {
        bindLoading(context, R.string.loading, remote);
      }
    } else {
      bindLoading(context, R.string.app_widget_login, remote);
    }
  }

  /**
   * Injection has to finish here, before onStartCommand reads any field. From Android O on, the
   * service creates its notification channel and goes to the foreground with notification id 1000,
   * showing the app name and loading text. Creating a channel that already exists with the same
   * values has no effect.
   */
  @Override public void onCreate() {
    super.onCreate();
    ((WalletApp) getApplicationContext()).getAppComponent().widgetComponent().inject(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      final String CHANNEL_ID = "GalvadorWidgetNotificationChannel"; // The id of the channel.
      final CharSequence name = getString(R.string.notification_channel_name_widget_updates);
      final NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
      NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(notificationChannel);
      final Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.launcher_icon)
        .setContentTitle(getString(R.string.app_name))
        .setContentText(getString(R.string.loading))
        .build();
      startForeground(1000, notification);
    }
  }

  /**
   * Returning START_NOT_STICKY means the system never restarts this service with a null intent.
   * Even so, the intent must carry the EXTRA_APPWIDGET_IDS array, because the loop reads it
   * without a check.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {

    final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
    final int[] widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

    for (final int appWidgetId : widgetIds) {

      // The size options are only logged. A missing key reads as -1.
      if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
        final Bundle bundle = appWidgetManager.getAppWidgetOptions(appWidgetId);

        final int minWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, -1);
        final int minHeight = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, -1);

        final int maxWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, -1);
        final int maxHeight = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, -1);

        log.debug("update >> with options min " + minWidth + "x" + minHeight + " max " + maxWidth + "x" + maxHeight);
      }

      // Every id starts from a fresh app_widget_large layout, whichever provider placed it.
      final RemoteViews remote = new RemoteViews(getApplicationContext().getPackageName(), R.layout.app_widget_large);

      // True advances the refresh flipper by one child as a partial update; false binds the fresh
      // layout in full.
      if (intent.hasExtra("ex:progress")) {

        log.debug("update >> progress");

        if (intent.getBooleanExtra("ex:progress", false)) {
          remote.showNext(R.id.widget_refresh_flipper);
        } else {
          bindWidget(appWidgetId, remote);
        }
      } else {

        log.debug("update >> widget");

        bindWidget(appWidgetId, remote);
      }

      // A true progress flag sends a partial update, so only the flipper step is applied over the
      // current views. Otherwise the full bound layout replaces them.
      if (intent.getBooleanExtra("ex:progress", false)) {
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remote);
      } else {
        appWidgetManager.updateAppWidget(appWidgetId, remote);
      }

      // Tells the list adapter to reload its rows after each update, but only for list widgets.
      if (isListWidget(appWidgetId)) {
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list);
      }
    }

    // The service stops once this request's ids are all drawn. The next start runs onCreate again,
    // with fresh injection and the foreground step.
    stopSelf();

    return START_NOT_STICKY;
  }
}
