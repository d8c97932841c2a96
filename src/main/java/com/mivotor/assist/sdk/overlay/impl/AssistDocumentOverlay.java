/*
 * Shows a shared PDF in the overlay's WebView through a bundled viewer page. setDisplayData stores
 * the document data once in pendingData. When the page finishes loading, the WebViewClient reads
 * that data and hands it to the page's displayPdf function, or shows the error message if there is
 * none. loadUrl injects the PdfCallBack bridge before loading the page. The listener hears onReady
 * when the overlay is shown and again when the page reports through that bridge that rendering is
 * done.
 */
package com.mivotor.assist.sdk.overlay.impl;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lib.assist.sdk.core.overlay.listener.OverlayListener;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;

public class AssistDocumentOverlay extends AssistWebViewOverlay {

    private static final String TAG = AssistDocumentOverlay.class.getSimpleName();

    /**
     * First value wins: compareAndSet from null accepts a single value and nothing here resets it,
     * so later setDisplayData calls are refused with a warning.
     */
    AtomicReference<String> pendingData = new AtomicReference<String>(null);
    private boolean pdfRendered = false;

    public AssistDocumentOverlay(Context context, OverlayListener listener, View containerView) {
        this(context, listener, containerView, "file:///android_asset/pdfviewer/index.html");
    }

    public void setDisplayData(String data) {
        // Passing null still counts as success, because compareAndSet(null, null) holds. It leaves
        // nothing stored, so onPageFinished later shows the error.
        if (!pendingData.compareAndSet(null, data)) {
            Log.w(TAG, "could not set data to be displayed.");
        }
        else {
            Log.v(TAG, "displayData pdfViewerRendered=" + pdfRendered);
        }

    }
    
    @Override
    public void onShown() {
        super.onShown();
        
        // tell the listener that the overlay is ready
        getListener().onReady();
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String data = getPendingData();
                Log.i(TAG, "onPageFinished " + url + " have data? " + (data != null && !data.isEmpty()));
                if (data != null && !data.isEmpty()) {
                    renderPdf(view, data);
                } else {
                    showError();
                }
            }
        };
    }

    protected String getPendingData() {
        return pendingData.get();
    }

    protected AssistDocumentOverlay(Context context, OverlayListener listener, View containerView, String pdfViewerUrl) {
        super(context, listener, containerView, pdfViewerUrl, true);
    }

    @Override
    public void loadUrl(String url) {
        // Objects added with addJavascriptInterface are visible to pages loaded afterwards, so the
        // bridge is injected before the loadUrl call below.
        getWebView().addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onPdfRendered() {
                pdfRendered = true;

                Log.v(TAG, "PDF now rendered");
                
                // tell the listener that the overlay is ready
                getListener().onReady();
            }
        }, "PdfCallBack");

        Log.i(TAG, "load url " + url);
        getWebView().loadUrl("file:///android_asset/pdfviewer/index.html");
    }

    private void renderPdf(WebView view, String url) {
        Log.v(TAG, "render PDF");
        // quote the data as a JavaScript string literal so it cannot break out of the call
        view.evaluateJavascript("displayPdf(" + JSONObject.quote(url) + ");" , null);
    }


    @Override
    protected String getErrorMessage() {
        return "There was an error when loading the shared document";
    }

    @Override
    protected String getLayoutName() {
        return "assist_closeable_document";
    }

}
