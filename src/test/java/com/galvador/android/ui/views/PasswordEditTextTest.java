/*
 * Robolectric test of PasswordEditText's eye button. With checked set in the attributes, the text
 * starts masked. A tap inside the button toggles checked and switches the input variation between
 * password and visible password. A tap elsewhere on the field changes nothing. The view is
 * measured, laid out and drawn before any tap.
 */
package com.galvador.android.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.galvador.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordEditTextTest {

    /**
     * Sends a down and an up at the same point and time, which together make a tap. The events go
     * straight to onTouchEvent and bypass dispatch.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Masks off the input class and the flags, leaving only the variation to compare.
     */
    private static int variation(PasswordEditText view) {
        return view.getInputType() & InputType.TYPE_MASK_VARIATION;
    }

    @Test
    public void tappingTheEyeTogglesMaskingAndTheRestOfTheFieldDoesNot() {
        PasswordEditText view = new PasswordEditText(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Robolectric.buildAttributeSet().addAttribute(R.attr.checked, "true").build());
        // A 24×24 drawable gives the button a known size, so a point inside it can be computed.
        GradientDrawable eye = new GradientDrawable();
        eye.setSize(24, 24);
        view.setButtonDrawable(eye);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 48);
        // Drawing places the button, and with it the area that takes the tap.
        view.draw(new Canvas(Bitmap.createBitmap(300, 48, Bitmap.Config.ARGB_8888)));
        assertTrue(view.isChecked());
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, variation(view));

        // The button sits in the right compound padding, whose left edge is at width minus that
        // padding. Adding 12, half the drawable's width, aims inside it; with a padding of 24 this
        // gives 300−24+12 = 288.
        float eyeX = view.getWidth() - view.getCompoundPaddingRight() + 12;
        tap(view, eyeX, 24);
        assertFalse(view.isChecked());
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, variation(view));

        // x = 10 lies at the left of the text area, far from the button.
        tap(view, 10, 24);
        assertFalse(view.isChecked());

        tap(view, eyeX, 24);
        assertTrue(view.isChecked());
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, variation(view));
    }
}
