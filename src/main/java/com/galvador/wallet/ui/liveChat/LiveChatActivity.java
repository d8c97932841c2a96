/*
 * Shows help chat in a WebView. onCreate binds the layout, installs a default WebChromeClient and
 * WebViewClient and enables JavaScript before presenter.start(), and the presenter supplies the
 * page through loadUrl. presenter.stop() runs in onStop before the superclass call.
 */
package com.galvador.wallet.ui.liveChat;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.analytics.WalletScreen;

import javax.inject.Inject;

import bindings.LiveChatBinding;

import com.galvador.wallet.ui.base.BaseActivity;

import com.galvador.wallet.di.ActivityComponent;

import livechat.LiveChatPresenter;
import livechat.LiveChatView;

import livechatdi.LiveChatModule;

public class LiveChatActivity extends BaseActivity implements LiveChatView {

    private LiveChatBinding binding;

    @Inject
    LiveChatPresenter presenter;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.WEB_HELP;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.liveChatBuilder()
                .module(new LiveChatModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
        // URLs to another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // start runs only after the WebView is configured, so any URL it loads gets these clients
        // and the JavaScript setting.
        presenter.start();
    }

    @Override
    public void loadUrl(String url) {
        binding.webView.loadUrl(url);
    }

    @Override
    protected void onStop() {
        presenter.stop();
        super.onStop();
    }
}
