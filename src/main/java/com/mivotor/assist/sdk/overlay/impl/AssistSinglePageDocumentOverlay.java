/*
 * Shows a shared document one page at a time through a legacy viewer page, with previous and next
 * buttons, a page counter and a loading spinner. getContentView builds the view once. It injects a
 * PdfAndroidCallbacks bridge bound to the counter and spinner, loads the viewer asset and wires
 * the buttons to the page's goPrevious and goNext functions. When a page finishes loading, the
 * wrapped WebViewClient points the page's androidCallbacks variable at that bridge. It then lets
 * the parent client render the pending data or show the error, and finally tells the listener the
 * overlay is ready.
 */
package com.mivotor.assist.sdk.overlay.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import lib.assist.sdk.core.overlay.listener.OverlayListener;
import lib.assist.sdk.core.util.ResourceUtils;

public class AssistSinglePageDocumentOverlay extends AssistDocumentOverlay {

    /**
     * Package-visible so the bridge and RenderPageTask log under the same tag.
     */
    static final String TAG2 = AssistSinglePageDocumentOverlay.class.getSimpleName();

    private Context context;
    private View contentView;


    public AssistSinglePageDocumentOverlay(Context context, OverlayListener listener, View containerView) {
        // Passes a null viewer URL; loadUrl below does nothing for null, and the viewer page
        // itself is loaded in getContentView.
        super(context, listener, containerView, null);
        
        this.context = context;
    }

    @Override
    public void loadUrl(final String url) {
        Log.i(TAG2, "load url " + url);
        if (null != url) {
            getWebView().loadUrl(url);
        }
    }

    @Override
    public View getContentView() {
        Log.i(TAG2, "get content view");
        // Built once and cached, so the bridge injection, page load and button listeners are set
        // up on the first call only; later calls return the same view.
        if(contentView == null) {
            contentView = super.getContentView();

            final TextView textView = (TextView)contentView.findViewById(ResourceUtils.getId(context,"assist_doc_page_number"));
            final ProgressBar progressBar = (ProgressBar) contentView.findViewById(ResourceUtils.getId(context, "assist_doc_loading_progress"));
            // Main-looper handler through which the bridge posts its counter and spinner updates.
            final Handler uioptionselected = new Handler(Looper.getMainLooper());
            final WebView webView = getWebView();
            // Injected before the load two lines below so the legacy page sees
            // androidCallbacksImpl.
            webView.addJavascriptInterface(new PdfAndroidCallbacks(this, uioptionselected, textView, progressBar), "androidCallbacksImpl");
            Log.i(TAG2, "loading pdfview " + "file:///android_asset/pdfviewer-legacy/index.html");
            webView.loadUrl("file:///android_asset/pdfviewer-legacy/index.html");

            contentView.findViewById(ResourceUtils.getId(context, "assist_doc_prev_button")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewarg) {
                    // The paired MonitoringCallback calls wrap the click; the second sits in finally so
                    // it runs even if loadUrl throws.
                    lib.monitoring.agent.callback.MonitoringCallback.onClickEnter(viewarg);
                    try {
                        webView.loadUrl("javascript:goPrevious()");
                    }
                    finally {
                        lib.monitoring.agent.callback.MonitoringCallback.onClickExit();
                    }
                }
            });

            contentView.findViewById(ResourceUtils.getId(context, "assist_doc_next_button")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewarg) {
                    lib.monitoring.agent.callback.MonitoringCallback.onClickEnter(viewarg);
                    try {
                        webView.loadUrl("javascript:goNext()");
                    }
                    finally {
                        lib.monitoring.agent.callback.MonitoringCallback.onClickExit();
                    }
                }
            });
        }

        return contentView;
    }

    @Override
    protected WebViewClient createWebViewClient() {
        final WebViewClient defaultClient = super.createWebViewClient();
        // Wraps the parent's client rather than replacing it, so pending data is still rendered or
        // the error shown, with this overlay's extra steps around that call.
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG2, "onPageFinished url " + url);
                
                // Copies the injected object into the page's global androidCallbacks variable;
                // this runs here because it needs the loaded page.
                view.loadUrl("javascript:androidCallbacks = androidCallbacksImpl");
                
                // call the webViewClient back
                defaultClient.onPageFinished(view, url);
                
                // notify the listener that the overlay is ready 
                getListener().onReady();
            }
        };
    }

    /**
     * Replaces the parent's dismiss handling with nothing and does not call super.
     */
    @Override
    public void onDismiss() {
    }

    @Override
    public String getLayoutName() {
        return "assist_closeable_single_page_document";
    }
}
