/*
 * Extends the base activity binding, which binds its own fields first, then sets the web view and
 * additional progress fields from required ids in source. unbind checks and clears this class's
 * target and fields before calling super.unbind, so a second call throws here.
 */
package com.galvador.wallet.ui.web;

import android.view.View;

import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.BaseWalletActivity_ViewBinding;
import com.galvador.wallet.ui.view.ProgressView;
import com.galvador.wallet.ui.view.WalletWebView;

public class WebViewActivity_ViewBinding extends BaseWalletActivity_ViewBinding {
  /**
   * Kept separately from the superclass's reference, so each level detects its own repeated
   * unbind.
   */
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WalletWebView.class);
    target.additionalProgress = Utils.findRequiredViewAsType(source, R.id.additional_progress, "field 'additionalProgress'", ProgressView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.additionalProgress = null;

    // The superclass is unbound last, after this level has already failed on a repeated call or
    // released its own fields.
    super.unbind();
  }
}
