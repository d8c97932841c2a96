/*
 * Supplies the adapter for the large widget's list, which UpdateWidgetService points at this
 * service. onCreate injects the balance store, and each factory request gets a WidgetListFactory
 * built from the application context, the request intent and that store.
 */
package com.galvador.wallet.appWidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.galvador.wallet.WalletApp;

import fb.WidgetListFactory;

import ib.BalanceStore;

import javax.inject.Inject;

public class WidgetListService extends RemoteViewsService {

  @Inject
  BalanceStore balanceStore;

  @Override public void onCreate() {
    super.onCreate();
    ((WalletApp) getApplication()).getAppComponent().widgetComponent().inject(this);
  }

  @Override public RemoteViewsFactory onGetViewFactory(Intent intent) {
    return new WidgetListFactory(getApplicationContext(), intent, balanceStore);
  }
}
