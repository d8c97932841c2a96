/*
 * Fills the dialog's webView field from the required webView id in source, failing if it is
 * absent. unbind nulls the field; a second call throws IllegalStateException because target is
 * cleared first.
 */
package com.galvador.wallet.ui.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.WalletWebView;

public class WebAlertDialogFragment_ViewBinding implements Unbinder {
  private WebAlertDialogFragment target;

  public WebAlertDialogFragment_ViewBinding(WebAlertDialogFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WalletWebView.class);
  }

  @Override
  public void unbind() {
    WebAlertDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
