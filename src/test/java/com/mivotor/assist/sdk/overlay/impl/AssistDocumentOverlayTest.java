/*
 * Robolectric tests of two document overlays, each placed in a FrameLayout and given a listener
 * that counts onReady calls in ready. For AssistDocumentOverlay the tests expect onShown to attach
 * its content view to the container and report ready once. The overlay loads the bundled pdfviewer
 * page, and when that page finishes it calls displayPdf with the first URL it was given. Finishing
 * the page with no data shows an error text instead. For AssistSinglePageDocumentOverlay the
 * legacy viewer is loaded, the next button runs goNext() in the page, and calls on its
 * PdfAndroidCallbacks update the page number and the loading spinner.
 */
package com.mivotor.assist.sdk.overlay.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvador.wallet.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.assist.sdk.core.overlay.listener.OverlayListener;

@RunWith(RobolectricTestRunner.class)
public class AssistDocumentOverlayTest {
    /**
     * JUnit makes a new test instance for every test, so this count starts at 0 in each one.
     */
    private final AtomicInteger ready = new AtomicInteger();
    private final OverlayListener listener = new OverlayListener() {
        @Override
        public void onReady() {
            ready.incrementAndGet();
        }
    };

    @Test
    public void documentOverlayLoadsViewerAndShowsFirstData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        AssistDocumentOverlay overlay = new AssistDocumentOverlay(activity, listener, container);
        overlay.setDisplayData("https://docs.example.com/terms.pdf");
        // The test later expects terms.pdf in the script call, so a second setDisplayData does not
        // replace the first.
        overlay.setDisplayData("https://docs.example.com/other.pdf");

        overlay.onShown();
        assertSame(container, overlay.getContentView().getParent());
        assertEquals(1, ready.get());

        WebView web = overlay.getWebView();
        assertEquals("file:///android_asset/pdfviewer/index.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so page-finished is called by hand. That call is
        // what makes the overlay send displayPdf.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/pdfviewer/index.html");
        // The URL arrives as a quoted string with each "/" escaped as "\/".
        assertEquals("displayPdf(\"https:\\/\\/docs.example.com\\/terms.pdf\");", shadowOf(web).getLastEvaluatedJavascript());

        overlay.getContentView().findViewById(R.id.assist_doc_close_button).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void documentOverlayWithoutDataShowsError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AssistDocumentOverlay overlay = new AssistDocumentOverlay(activity, listener, new FrameLayout(activity));
        View content = overlay.getContentView();
        // No setDisplayData was made here, so finishing the viewer page is expected to show the
        // error text.
        shadowOf(overlay.getWebView()).getWebViewClient().onPageFinished(overlay.getWebView(), "file:///android_asset/pdfviewer/index.html");

        TextView error = content.findViewById(R.id.assist_doc_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("There was an error when loading the shared document", error.getText().toString());
    }

    @Test
    public void pagedOverlayLoadsLegacyViewerAndPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AssistSinglePageDocumentOverlay overlay = new AssistSinglePageDocumentOverlay(activity, listener, new FrameLayout(activity));
        View content = overlay.getContentView();
        WebView web = overlay.getWebView();
        assertEquals("file:///android_asset/pdfviewer-legacy/index.html", shadowOf(web).getLastLoadedUrl());

        // The test expects paging to be sent as a javascript: URL through loadUrl rather than
        // through evaluateJavascript.
        content.findViewById(R.id.assist_doc_next_button).performClick();
        assertEquals("javascript:goNext()", shadowOf(web).getLastLoadedUrl());

        // The overlay registers its callbacks under "androidCallbacksImpl"; calling them directly
        // does what the viewer page would do.
        PdfAndroidCallbacks page = (PdfAndroidCallbacks) shadowOf(web).getJavascriptInterface("androidCallbacksImpl");
        page.onRenderingPage(2, 3);
        // Anything the callback posted to the main looper runs here before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 / 3", ((TextView) content.findViewById(R.id.assist_doc_page_number)).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.assist_doc_loading_progress).getVisibility());
        // A rendered page is expected to hide the spinner with INVISIBLE, not GONE, while the page
        // number stays as it was.
        page.onPageRendered(2, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, content.findViewById(R.id.assist_doc_loading_progress).getVisibility());
    }
}
