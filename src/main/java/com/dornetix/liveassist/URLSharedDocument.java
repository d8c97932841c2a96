/*
 * Shows one URL, passed as an intent string extra, in a full-width WebView with JavaScript
 * enabled. URLs ending in .pdf are wrapped in an embedded document viewer URL instead. Every
 * lifecycle callback reports to MonitoringCallback before calling super.
 */
package com.dornetix.liveassist;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lib.monitoring.agent.callback.MonitoringCallback;
import com.galvador.wallet.R;

public class URLSharedDocument extends Activity {
    
    /**
     * Its public signature with a View parameter matches what a layout click handler needs.
     */
    public void closeButtonClicked(View v) {
    	finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		MonitoringCallback.onCreate(this);
    	// requestWindowFeature must come before setContentView adds the content.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urlshared_document);
        
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width changes; the height keeps the theme's value.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        
        WebView webView = (WebView)findViewById(R.id.url_doc_share_view);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        
        String url = getIntent().getStringExtra("com.dornetix.liveassist.URLSharedDocument.URL");
        // The check is case-sensitive, so a URL ending in .PDF loads directly.
        if (url.endsWith(".pdf")) {
	        // Uri.encode leaves : and / but escapes other reserved characters, so the whole URL
	        // forms one query value; for example a space in my doc.pdf becomes %20.
	        String googleViewUrl = "https://docs.google.com/gview?embedded=true&url="+Uri.encode(url, ":/");
	        webView.loadUrl(googleViewUrl);
        } else {
        	webView.loadUrl(url);
        }
    }

    @Override
    protected void onRestart() {
        MonitoringCallback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onPostResume() {
        MonitoringCallback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        MonitoringCallback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        MonitoringCallback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        MonitoringCallback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        MonitoringCallback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        MonitoringCallback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        MonitoringCallback.onStop(this);
        super.onStop();
    }
}
