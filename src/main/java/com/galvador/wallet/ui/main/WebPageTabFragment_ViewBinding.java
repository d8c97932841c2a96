/*
 * Fills WebPageTabFragment's webView from source, throwing if R.id.webView is missing or not a
 * WalletWebView. unbind nulls it again, and a second unbind throws IllegalStateException.
 */
package com.galvador.wallet.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.WalletWebView;

public class WebPageTabFragment_ViewBinding implements Unbinder {
    private WebPageTabFragment target;

    public WebPageTabFragment_ViewBinding(WebPageTabFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WalletWebView.class);
    }

    @Override
    public void unbind() {
        WebPageTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
