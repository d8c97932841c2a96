/*
 * Robolectric test of PinInputView's six-digit entry. Digits typed as key events fill the code,
 * delete removes the last digit, and non-digit keys are ignored. The displayed text shows the
 * digits in two groups of three, with a bar for each empty place. A text watcher records the pin
 * whenever the text changes while the code is complete. This shows that typing a full code and
 * calling setPin each report once, and that clear and a too-short code report nothing.
 */
package com.galvador.android.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import com.galvador.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinInputViewTest {

    /**
     * Sends a down and an up through dispatchKeyEvent, so the view's own key handling runs as it
     * would for a real key press.
     */
    private static void type(PinInputView view, int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void typingACodeCompletesItOnceAndClearEmptiesIt() {
        PinInputView view = new PinInputView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        List<String> completed = new ArrayList<>();
        // As the verify screens do: submit when the text changes and the code is complete.
        view.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (view.isComplete()) completed.add(view.getPin());
            }
        });

        // KEYCODE_1 to KEYCODE_5 are consecutive codes, so this loop types the digits 1 to 5.
        for (int key = KeyEvent.KEYCODE_1; key <= KeyEvent.KEYCODE_5; key++) type(view, key);
        assertFalse(view.isComplete());
        assertFalse(view.isValid());
        // Five digits and one empty bar, with two spaces between the groups of three.
        assertEquals("1 2 3  4 5 ―", view.getText().toString());

        type(view, KeyEvent.KEYCODE_DEL);
        type(view, KeyEvent.KEYCODE_9);
        type(view, KeyEvent.KEYCODE_0);
        type(view, KeyEvent.KEYCODE_A); // not a digit: ignored
        assertTrue(view.isComplete());
        assertTrue(view.isValid());
        assertEquals("123490", view.getPin());
        assertEquals("1 2 3  4 9 0", view.getText().toString());
        // Only the key that completed the code added an entry; the ignored A added no second one.
        assertEquals(List.of("123490"), completed);

        view.clear();
        assertFalse(view.isComplete());
        assertFalse(view.isValid());
        // clear leaves all six places empty again.
        assertEquals("― ― ―  ― ― ―", view.getText().toString());

        view.setPin("12345"); // too short: ignored
        assertFalse(view.isComplete());
        view.setPin("654321");
        assertTrue(view.isValid());
        // The valid setPin reports once more, and the short one added nothing.
        assertEquals(List.of("123490", "654321"), completed);
    }
}
