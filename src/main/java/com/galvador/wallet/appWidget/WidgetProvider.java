/*
 * Drives the compact widget built from the app_widget layout. onReceive sends an internal update
 * action to onUpdate with all of this provider's ids, and hands every other broadcast to the base
 * class. That base class dispatches to onUpdate, onEnabled, onDisabled and the options callback.
 * Each callback that uses dependencies calls injectOnce first. onUpdate draws the balance or a
 * status message per id, with a root tap opening the main screen and a sync button starting
 * BalanceUpdateService. onEnabled and onDisabled record the state in widget state and in
 * analytics.
 */
package com.galvador.wallet.appWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import cb.WidgetStatusEvent;

import com.galvador.android.analytics.Analytics;
import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.api.model.Balance;

import fb.WidgetStateManager;

import com.galvador.wallet.util.DateFormatter;

import hb.TokenRepository;

import java.util.Arrays;

import javax.inject.Inject;

import ua.Logger2;
import ua.MoneyFormatter;

import ib.BalanceStore;

import yb.ConfigStore;

import zb.Navigator;

public class WidgetProvider extends AppWidgetProvider {

  private static final Logger2 log = Logger2.create(WidgetProvider.class.getSimpleName(), false);

  /**
   * Per-instance guard, so several callbacks on the same receiver object inject only once.
   */
  private boolean injected;
  /**
   * Texts of up to 5 characters get 40dp. Each extra character takes off 4dp, down to a floor of
   * 16. For example, 9 characters give 40 - 4*4 = 24, and 12 characters give 12, which is raised
   * to 16.
   */
  private int textSizeFor(String text) {
    final int BIG_TEXT_SIZE = 40;
    final int MIN_TEXT_SIZE = 16;
    if (text.length() < 6) {
      return BIG_TEXT_SIZE;
    }
    return Math.max(MIN_TEXT_SIZE, BIG_TEXT_SIZE - 4 * (text.length() - 5));
  }

  @Inject
  TokenRepository userSession;
  @Inject
  BalanceStore balanceStore;
  @Inject
  WidgetStateManager widgetState;
  @Inject
  ConfigStore configStore;
  @Inject
  Navigator navigator;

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
   * Built as UpdateWidgetService's refresh PendingIntent: the widget id is the request code and
   * the extra BalanceUpdateService reads.
   */
  private PendingIntent refreshPendingIntent(Context context, int appWidgetId) {
    return PendingIntent.getService(context, appWidgetId,
      new Intent(context, BalanceUpdateService.class).putExtra("ex:appwidget.id", appWidgetId),
      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * Uses request code 2000, as UpdateWidgetService does. FLAG_UPDATE_CURRENT lets the most
   * recently built intent update any matching PendingIntent.
   */
  private PendingIntent mainPendingIntent(Context context) {
    return PendingIntent.getActivity(
      context,
      2000,
      navigator.intentBuilder().forUri(mainScreenUri()).getIntent(),
      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * Builds the dependencies from the application's provider component the first time any callback
   * needs them.
   */
  private void injectOnce(Context context) {
    if (!injected) {
      injected = true;
      ((WalletApp) context.getApplicationContext()).getAppComponent().providerComponent().inject(this);
    }
  }

  private void bindBalance(String balanceText, String updatedText, RemoteViews remote) {
    remote.setViewVisibility(R.id.app_info_loading, View.GONE);
    remote.setViewVisibility(R.id.app_info_balance, View.VISIBLE);
    remote.setViewVisibility(R.id.app_info_last_updated, updatedText != null ? View.VISIBLE : View.GONE);
    remote.setTextViewText(R.id.app_info_balance, balanceText);
    remote.setTextViewText(R.id.app_info_last_updated, updatedText);
    // API 16 and later resize the amount to fit its length, using textSizeFor in dp.
    if (16 <= Build.VERSION.SDK_INT) {
      remote.setTextViewTextSize(R.id.app_info_balance, TypedValue.COMPLEX_UNIT_DIP, textSizeFor(balanceText));
    }
  }

  private void bindLoading(Context context, int resId, RemoteViews remote) {
    remote.setViewVisibility(R.id.app_info_loading, View.VISIBLE);
    remote.setViewVisibility(R.id.app_info_balance, View.GONE);
    remote.setViewVisibility(R.id.app_info_last_updated, View.GONE);
    remote.setTextViewText(R.id.app_info_loading, context.getString(resId));
  }

  /**
   * Only logs, then defers to the base class; the widget is not redrawn here.
   */
  @Override public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
    Bundle newOptions) {
    log.debug("onAppWidgetOptionsChanged");
    super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
  }

  /**
   * Runs when the last widget of this provider is removed. The disabled state is saved and an
   * analytics event sent.
   */
  @Override public void onDisabled(Context context) {
    log.debug("onDisabled");
    injectOnce(context);
    widgetState.setEnabled(false);
    Analytics.logEvent(new WidgetStatusEvent(false));
  }

  /**
   * Runs when the first widget of this provider is placed, mirroring onDisabled.
   */
  @Override public void onEnabled(Context context) {
    log.debug("onEnabled");
    injectOnce(context);
    widgetState.setEnabled(true);
    Analytics.logEvent(new WidgetStatusEvent(true));
  }

  /**
   * The internal action redraws every placed widget of this provider, and is skipped when there
   * are none. All other actions, including the system's own updates, go to the base class.
   */
  @Override public void onReceive(Context context, Intent intent) {
    if ("com.galvador.wallet.appWidget.WidgetManager.ACTION_INTERNAL_APPWIDGET_UPDATE".equals(intent.getAction())) {
      final ComponentName provider = new ComponentName(context, WidgetProvider.class);
      int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider);
      log.debug("onReceive internal update " + Arrays.toString(ids));
      if (ids != null && ids.length > 0) {
        onUpdate(context, AppWidgetManager.getInstance(context), ids);
      }
    } else {
      super.onReceive(context, intent);
    }
  }

  /**
   * Each id is drawn with the same login, profile, phone and balance checks as the large widget,
   * minus the list and plan.
   */
  @Override public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    log.debug("onUpdate " + Arrays.toString(appWidgetIds));
    injectOnce(context);
    for (int appWidgetId : appWidgetIds) {
      if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
        final Bundle bundle = appWidgetManager.getAppWidgetOptions(appWidgetId);

        final int minWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, -1);
        final int minHeight = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, -1);

        final int maxWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, -1);
        final int maxHeight = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, -1);

        log.debug("update >> with options min " + minWidth + "x" + minHeight + " max " + maxWidth + "x" + maxHeight);
      }

      final RemoteViews remote = new RemoteViews(context.getPackageName(), R.layout.app_widget);

      if (userSession.isLoggedIn()) {
        if (userSession.getProfile() != null) {
          if (configStore.hasPhoneNumber()) {
            final Balance balance = balanceStore.getBalance();
            if (balance != null) {
              bindBalance(MoneyFormatter.format(
                context, balance.getPaid(), balance.getDecimals(), balance.getSymbol()),
                getUpdatedText(context, balance), remote);
              // Cleared only once a balance has been drawn, as in UpdateWidgetService.
              balanceStore.setUpdatePending(false);
            } else {
              bindLoading(context, R.string.loading, remote);
            }
          } else {
            bindLoading(context, R.string.app_widget_link_phone, remote);
          }
        } else {
          bindLoading(context, R.string.loading, remote);
        }
      } else {
        bindLoading(context, R.string.app_widget_login, remote);
      }
      // Both tap actions and the visible sync button are set after every branch, so sync shows
      // even when logged out or still loading.
      remote.setOnClickPendingIntent(R.id.app_info_root, mainPendingIntent(context));
      remote.setOnClickPendingIntent(R.id.app_info_force_sync, refreshPendingIntent(context, appWidgetId));
      remote.setViewVisibility(R.id.app_info_force_sync, View.VISIBLE);

      appWidgetManager.updateAppWidget(appWidgetId, remote);
    }
  }
}
