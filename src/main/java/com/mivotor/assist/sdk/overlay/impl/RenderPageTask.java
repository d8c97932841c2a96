/*
 * Runnable posted to the main-thread handler that shows the page counter and makes the spinner
 * visible while a page renders.
 */
package com.mivotor.assist.sdk.overlay.impl;

import android.util.Log;
import android.view.View;

class RenderPageTask implements Runnable {
    final PdfAndroidCallbacks callbacks;
    final int pageNumber;
    final int pageCount;
    
    RenderPageTask(PdfAndroidCallbacks callbacks, int pageNumber, int pageCount) {
        this.callbacks = callbacks;
        this.pageNumber = pageNumber;
        this.pageCount = pageCount;
    }
    
    @Override
    public void run() {
        Log.i(AssistSinglePageDocumentOverlay.TAG2, "Page rendering");
        // For page 3 of 10 the counter reads "3 / 10".
        callbacks.textView.setText(Integer.toString(pageNumber) + " / " + pageCount);
        callbacks.progressBar.setVisibility(View.VISIBLE);
    } 
}
