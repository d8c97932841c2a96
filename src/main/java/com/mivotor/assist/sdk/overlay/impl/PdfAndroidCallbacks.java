/*
 * Bridge object that the single-page viewer's script calls while rendering. onRenderingPage shows
 * the page counter and spinner through a RenderPageTask, and onPageRendered hides the spinner.
 * Both only log and post work to the handler, so no view is touched on the calling thread.
 */
package com.mivotor.assist.sdk.overlay.impl;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

final class PdfAndroidCallbacks {
    final Handler handler;
    final TextView textView;
    final ProgressBar progressBar;

    PdfAndroidCallbacks(AssistSinglePageDocumentOverlay pagedocumentoverlay, Handler handler, TextView textView, ProgressBar progressBar) {
        this.handler = handler;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @JavascriptInterface
    public void onPageRendered(int pageNumber, int pageCount) {
        Log.i(AssistSinglePageDocumentOverlay.TAG2, "Page rendered");
        // JavaScript callbacks arrive off the UI thread, so the view is updated through the handler
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void onRenderingPage(final int pageNumber, final int pageCount) {
        // The page numbers go into the task because the view update runs later, on the handler's
        // thread.
        handler.post(new RenderPageTask(this, pageNumber, pageCount));
    }
}
