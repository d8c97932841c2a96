/*
 * Robolectric tests for the screen that shows a web page in a web view. One test loads an http
 * address, checks that exactly that address was loaded with JavaScript on, and checks that the
 * close button finishes the activity. The other passes a javascript: link and checks that nothing
 * was loaded at all.
 */
package com.galvador.wallet.ui.aboutSimOnly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galvador.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutSimOnlyActivityTest {

    /**
     * Builds the launching intent with the page address and a fixed source tag, then runs the
     * activity through setup so its views exist before any lookup.
     */
    private static AboutSimOnlyActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutSimOnlyActivity.class)
                .putExtra("ex.about.sim.only.url", url)
                .putExtra("ex.about.sim.only.source", "plan_configurator");
        return Robolectric.buildActivity(AboutSimOnlyActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageAndCloses() {
        AboutSimOnlyActivity activity = open("http://localhost:8089/about-sim-only");
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("http://localhost:8089/about-sim-only", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkThatIsNoWebPageIsNotLoaded() {
        AboutSimOnlyActivity activity = open("javascript:alert(1)");
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
