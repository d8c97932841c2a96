/*
 * Robolectric test of the dots that SlideViewPagerIndicator draws: one dot per tab, with the
 * selected dot larger. During a swipe, the selection moves to the page most in view and the view
 * fades. Legacy graphics mode is used so the shadow canvas records circle draws. draw paints onto
 * a fresh 100×20 bitmap each time, so every count covers a single drawing pass.
 */
package com.galvador.android.ui.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SlideViewPagerIndicatorTest {

    private static ShadowCanvas draw(SlideViewPagerIndicator indicator) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888));
        indicator.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void drawsOneDotPerTabAndHighlightsThePageMostInView() {
        SlideViewPagerIndicator indicator =
                new SlideViewPagerIndicator(RuntimeEnvironment.getApplication(), null);
        // Laid out before setTabsCount, so the dots are placed within the 100×20 bounds.
        indicator.layout(0, 0, 100, 20);
        indicator.setTabsCount(3);

        ShadowCanvas canvas = draw(indicator);
        assertEquals(3, canvas.getCirclePaintHistoryCount());
        assertEquals(54f, canvas.getDrawnCircle(2).centerX, 0f);
        // The selected dot is the larger one: radius 6 against 4.
        assertEquals(6f, canvas.getDrawnCircle(0).radius, 0f);
        assertEquals(4f, canvas.getDrawnCircle(1).radius, 0f);

        // Three quarters into the swipe to page 1: page 1 is highlighted, the dots half faded.
        indicator.onPageScrolled(0, 0.75f, 0);
        canvas = draw(indicator);
        assertEquals(4f, canvas.getDrawnCircle(0).radius, 0f);
        assertEquals(6f, canvas.getDrawnCircle(1).radius, 0f);
        assertEquals(0.5f, indicator.getAlpha(), 0.001f);

        indicator.setTabsCount(0);
        // Zero tabs still yields one drawn circle, not an empty indicator.
        assertEquals(1, draw(indicator).getCirclePaintHistoryCount());
    }
}
