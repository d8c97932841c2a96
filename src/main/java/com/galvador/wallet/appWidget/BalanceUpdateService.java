/*
 * Refreshes the stored balance in the background for one widget and marks that widget as in
 * progress while the refresh runs. onCreate injects the balance store and the widget state before
 * the worker thread reaches onHandleIntent. The widget id comes from the extra that the refresh
 * PendingIntents set, and falls back to 0 when the intent or the extra is absent.
 */
package com.galvador.wallet.appWidget;

import android.app.IntentService;
import android.content.Intent;

import com.galvador.android.analytics.Analytics;
import com.galvador.wallet.WalletApp;

import fb.WidgetStateManager;

import ib.BalanceStore;

import javax.inject.Inject;

import ua.Logger2;

public class BalanceUpdateService extends IntentService {

  private static final Logger2 log = Logger2.create(BalanceUpdateService.class.getSimpleName(), false);

  public BalanceUpdateService() {
    super(BalanceUpdateService.class.getSimpleName());
  }

  @Inject
  BalanceStore balanceStore;
  @Inject
  WidgetStateManager widgetState;

  @Override public void onCreate() {
    super.onCreate();
    ((WalletApp) getApplication()).getAppComponent().widgetComponent().inject(this);
  }

  @Override protected void onHandleIntent(Intent intent) {
    log.debug("perform update");
    final int appWidgetId = intent != null ? intent.getIntExtra("ex:appwidget.id", 0) : 0;
    widgetState.setProgress(appWidgetId, true);
    try {
      // await() blocks this worker thread until the refresh ends. An exception is only sent to
      // analytics, so control always reaches the line that clears progress below.
      balanceStore.refresh().await();
    } catch (Exception e) {
      Analytics.logException(e);
    }
    widgetState.setProgress(appWidgetId, false);
  }
}
