package com.mivotor.assist.sdk.overlay.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import lib.assist.sdk.core.overlay.listener.OverlayListener;
import lib.assist.sdk.core.util.ResourceUtils;

/**
 * An overlay showing a web page over the container view. Its layout is found by getLayoutName() and
 * holds a WebView (assist_doc_web_view), an error text (assist_doc_error) and, when closeable, a
 * close button (assist_doc_close_button). The content view is built on first use; url, when not null,
 * is loaded then.
 */
public abstract class AssistWebViewOverlay {
    private final Context context;
    private final OverlayListener listener;
    private final View containerView;
    private final String url;
    private final boolean closeable;
    private View contentView;
    private WebView webView;
    private TextView errorView;

    protected AssistWebViewOverlay(Context context, OverlayListener listener, View containerView, String url, boolean closeable) {
        this.context = context;
        this.listener = listener;
        this.containerView = containerView;
        this.url = url;
        this.closeable = closeable;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public View getContentView() {
        if (contentView == null) {
            int layout = ResourceUtils.getLayout(context, getLayoutName());
            contentView = LayoutInflater.from(context).inflate(layout, null);
            webView = (WebView) contentView.findViewById(ResourceUtils.getId(context, "assist_doc_web_view"));
            errorView = (TextView) contentView.findViewById(ResourceUtils.getId(context, "assist_doc_error"));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(createWebViewClient());

            View closeButton = contentView.findViewById(ResourceUtils.getId(context, "assist_doc_close_button"));
            if (closeButton != null) {
                closeButton.setVisibility(closeable ? View.VISIBLE : View.GONE);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDismiss();
                    }
                });
            }
            if (url != null) {
                loadUrl(url);
            }
        }
        return contentView;
    }

    /**
     * Called once the overlay shows: the content view is put into the container.
     */
    public void onShown() {
        View content = getContentView();
        if (content.getParent() == null && containerView instanceof ViewGroup) {
            ((ViewGroup) containerView).addView(content);
        }
    }

    /**
     * Called when the overlay is dismissed: the content view leaves the container.
     */
    public void onDismiss() {
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    public void loadUrl(String url) {
        getWebView().loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    public OverlayListener getListener() {
        return listener;
    }

    /**
     * Swaps the page for the error message.
     */
    void showError() {
        if (errorView != null) {
            errorView.setText(getErrorMessage());
            errorView.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }

    protected WebViewClient createWebViewClient() {
        return new WebViewClient();
    }

    protected abstract String getErrorMessage();

    protected abstract String getLayoutName();
}
