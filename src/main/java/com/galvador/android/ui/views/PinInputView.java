/*
 * Shows a pin as a text template such as "# # #  # # #" whose '#' slots fill with digits one at a
 * time. Input never edits the text directly. PinKeyHandler, installed as both the key listener and
 * the only input filter, turns hardware keys and keyboard insertions into set or deleteLastChar
 * calls and always returns an empty replacement. Those calls update pinChars and pinTemplate, then
 * refreshText rewrites the whole text from the template. pinIndex tracks the last filled slot, and
 * the listener fires when set fills the final one.
 */
package com.galvador.android.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import com.galvador.wallet.R;

/**
 * The {@code PinInputView} class represents an input field for
 * entering a pin number.
 */
public class PinInputView extends EditText {

    /**
     * One instance serves as both key listener and filter, so both paths share the keyHandled
     * flag.
     */
    private final PinKeyHandler keyListener = new PinKeyHandler();
    private final InputFilter[] emptyFilters = new InputFilter[0];
    private final InputFilter[] pinFilters = {keyListener};

    private OnPinListener onPinListener;
    /**
     * Copy of the pattern with each '#' replaced by its slot's digit or placeholder; this is what
     * the view displays.
     */
    private StringBuilder pinTemplate;

    /**
     * Replaced by the first character of the placeholder attribute when that is non-empty.
     */
    private char placeholder = '―';

    /**
     * Template index of each slot in order; "#-#" gives 0 and 2.
     */
    private Integer[] pinPositions;
    private char[] pinChars;
    /**
     * Index of the last filled slot, -1 when none; slots fill and clear only at the end, so every
     * slot up to it is filled.
     */
    private int pinIndex = -1;

    public PinInputView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.pinInputViewStyle);
    }

    public PinInputView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    private static int indexOfChar(CharSequence text, char c) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    private static Integer[] findHashPositions(String pattern) {
        int len = pattern.length();
        List<Integer> hashes = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            if (pattern.charAt(i) == '#') {
                hashes.add(i);
            }
        }
        Integer[] r = new Integer[hashes.size()];
        hashes.toArray(r);
        return r;
    }

    private void deleteLastChar() {
        // No-op when no slot is filled; otherwise the last filled slot goes back to the
        // placeholder.
        if (pinIndex < 0) return;
        pinChars[pinIndex] = placeholder;
        showCharAt(placeholder, pinIndex);
        pinIndex--;
        refreshText();
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.PinInputView);
        // The placeholder is read before setPattern so the first template already shows it.
        String placeholderString = attrsArray.getString(R.styleable.PinInputView_placeholder);
        if (!TextUtils.isEmpty(placeholderString)) {
            placeholder = placeholderString.charAt(0);
        }

        String pattern = attrsArray.getString(R.styleable.PinInputView_pattern);
        if (pattern != null) {
            setPattern(pattern);
        } else {
            // Default pattern: six slots in two groups of three.
            setPattern("# # #  # # #");
        }

        attrsArray.recycle();

        setFocusable(true);
        setFocusableInTouchMode(true);
        getEditableText().setFilters(pinFilters);
        // setKeyListener takes the input type from PinKeyHandler.getInputType, so a numeric
        // keyboard is offered.
        setKeyListener(keyListener);
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {

            // onCreateActionMode returns false, which cancels the selection menu, so copy, cut and
            // paste are never offered.
            setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(
                        ActionMode actionMode,
                        Menu menu
                ) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(
                        ActionMode actionMode,
                        Menu menu
                ) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(
                        ActionMode actionMode,
                        MenuItem menuItem
                ) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {
                }

            });
        }
    }

    private void refreshText() {
        Editable content = getEditableText();
        // Filters come off first, otherwise the replace would pass through PinKeyHandler and be
        // swallowed or read as keystrokes. One replace, so text watchers hear one change per update.
        content.setFilters(emptyFilters);
        content.replace(0, content.length(), pinTemplate.toString());
        // The cursor goes to 0 here, and onSelectionChanged then moves it to the first
        // placeholder.
        Selection.setSelection(content, 0);
        content.setFilters(pinFilters);
    }

    private void set(char c) {
        // Digits after the last slot is filled are ignored.
        if(pinIndex == pinChars.length - 1) return;
        pinIndex++;
        pinChars[pinIndex] = c;
        showCharAt(c, pinIndex);
        refreshText();
        // Fires only for the digit that fills the last slot: with six slots and pinIndex 4, this
        // call moves it to 5 and reports the pin.
        if (onPinListener != null && isFull()) {
            onPinListener.onPinEntered(getPin());
        }
    }

    private void showCharAt(char c, int index) {
        int pos = pinPositions[index];
        pinTemplate.setCharAt(pos, c);
    }

    /**
     * @return The listener used to notify whenever a pin is complete.
     */
    public OnPinListener getOnPinListener() {
        return onPinListener;
    }

    /**
     * @return  The current pin state
     */
    public String getPin() {
        // Empty slots appear as the placeholder, or as char 0 for slots created by setPattern and
        // not cleared since.
        return new String(pinChars);
    }

    public boolean isFull() {
        // A pattern with no '#' has zero slots, so with pinIndex -1 the pin counts as full at
        // once.
        return pinIndex == pinChars.length - 1;
    }

    public boolean isComplete() {
        return isFull();
    }

    /**
     * @return True when every slot holds a digit.
     */
    public boolean isValid() {
        return isFull() && matchesPattern(getPin());
    }

    protected boolean matchesPattern(String pin) {
        // Builds a regex needing exactly one ASCII digit per slot, so six slots give \d{6};
        // separators from the pattern must not be part of the pin.
        return pin.matches("\\d{" + pinChars.length + "}");
    }

    /**
     * Clears any pin that may have been entered.
     */
    public void clearPin() {
        // Resets every slot, not just the filled ones, so char 0 slots left by setPattern become
        // placeholders too.
        pinIndex = -1;
        for (int i = 0; i < pinChars.length; i++) {
            pinChars[i] = placeholder;
            showCharAt(placeholder, i);
        }
        refreshText();
    }

    public void clear() {
        clearPin();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new PinInputConnection(
                super.onCreateInputConnection(outAttrs),
                true
        );
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Keeps the cursor on the first placeholder in the text, or at the end when none remains,
        // wherever the user taps.
        super.onSelectionChanged(selStart, selEnd);
        Editable content = getEditableText();
        int placeIndex = indexOfChar(content, placeholder);
        if (placeIndex != -1) {
            Selection.setSelection(content, placeIndex);
        } else {
            Selection.setSelection(content, content.length());
        }
    }

    /**
     * Sets what listener is used to notify whenever a pin is complete.
     *
     * @param onPinListener The listener
     */
    public void setOnPinListener(OnPinListener onPinListener) {
        this.onPinListener = onPinListener;
    }

    /**
     * Assigns a pattern such as #-# #-# for a pin. The number of hashes
     * (#), determines the length of accepted pins. Other characters in
     * the pattern are presented as separators.
     *
     * @param pattern  The pin pattern.
     */
    public void setPattern(String pattern) {
        // Rebuilds the template and slot positions, keeping entered digits up to the new slot
        // count. Shrinking from six slots with four filled to three slots keeps three digits and
        // sets pinIndex to 2; growing leaves the new slots as char 0.
        pinTemplate = new StringBuilder(pattern);
        pinPositions = findHashPositions(pattern);
        if (pinChars == null || pinChars.length != pinPositions.length) {
            char[] c = new char[pinPositions.length];
            if (pinChars != null) {
                int min = Math.min(pinChars.length, pinPositions.length);
                System.arraycopy(pinChars, 0, c, 0, min);
            }
            pinChars = c;
            pinIndex = Math.min(pinIndex, pinChars.length - 1);
        }
        for (int i = 0, len = pinChars.length; i < len; i++) {
            // Char 0 marks a slot never written, so it is displayed as the placeholder.
            showCharAt(pinChars[i] > 0 ? pinChars[i] : placeholder, i);
        }
        refreshText();
    }

    /**
     * Sets the pin to pin. Will set it only if the given pin matches
     * the assigned pattern.
     *
     * @param pin  The pin we want to set.
     */
    public void setPin(String pin) {
        // Rejects anything other than one digit per slot; otherwise it clears and feeds the digits
        // through set, so the listener fires once, on the last digit.
        if (!matchesPattern(pin)) return;
        clearPin();
        char[] charsToAdd = pin.toCharArray();
        for (char c : charsToAdd) {
            set(c);
        }
    }

    private class PinKeyHandler
            implements
            InputFilter,
            KeyListener {

        /**
         * Set when a key or insertion was acted on; the next empty insertion only clears it
         * instead of deleting another slot, and onKeyUp clears it too.
         */
        private boolean keyHandled = false;

        @Override
        public CharSequence filter(
                CharSequence insertText,
                int fromPosition,
                int tillPosition,
                Spanned content,
                int start,
                int end
        ) {
            // Let's check if we already handled this event
            if (keyHandled && insertText.length() == 0) {
                keyHandled = false;
                return "";
            }
            // An empty insertion is treated as a deletion, and only the first inserted character
            // counts, so pasting "1234" enters just 1.
            char c = insertText.length() == 0 ? '\0' : insertText.charAt(0);
            if (c == '\0') {
                // Backspace
                keyHandled = true;
                deleteLastChar();
            } else if (c < '0' || c > '9') {
                // Nothing happens anyway
            } else {
                keyHandled = true;
                set(c);
            }
            // The edit itself is always discarded; any visible change comes from refreshText.
            return "";
        }

        @Override
        public void clearMetaKeyState(View view, Editable content, int states) {
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_NUMBER;
        }

        @Override
        public boolean onKeyDown(
                View view,
                Editable content,
                int keyCode,
                KeyEvent event
        ) {
            // Each digit key becomes its character by its offset from KEYCODE_0 plus 48, the code
            // of '0'; KEYCODE_5 is five past KEYCODE_0, giving 53, which is '5'.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DEL:
                    keyHandled = true;
                    deleteLastChar();
                    break;
                case KeyEvent.KEYCODE_1:
                    keyHandled = true;
                    set((char) (keyCode + 48 - KeyEvent.KEYCODE_0));
                    break;
                case KeyEvent.KEYCODE_2:
                    keyHandled = true;
                    set((char) (keyCode + 48 - KeyEvent.KEYCODE_0));
                    break;
                case KeyEvent.KEYCODE_3:
                    keyHandled = true;
                    set((char) (keyCode + 48 - KeyEvent.KEYCODE_0));
                    break;
                case KeyEvent.KEYCODE_4:
                    keyHandled = true;
                    set((char) (keyCode + 48 - KeyEvent.KEYCODE_0));
                    break;
                case KeyEvent.KEYCODE_5:
                    keyHandled = true;
                    set((char) (keyCode + 48 - KeyEvent.KEYCODE_0));
                    break;
                case KeyEvent.KEYCODE_6:
                    keyHandled = true;
                    set((char) (keyCode + 48 - KeyEvent.KEYCODE_0));
                    break;
                case KeyEvent.KEYCODE_7:
                    keyHandled = true;
                    set((char) (keyCode + 48 - KeyEvent.KEYCODE_0));
                    break;
                case KeyEvent.KEYCODE_8:
                    keyHandled = true;
                    set((char) (keyCode + 48 - KeyEvent.KEYCODE_0));
                    break;
                case KeyEvent.KEYCODE_9:
                    keyHandled = true;
                    set((char) (keyCode + 48 - KeyEvent.KEYCODE_0));
                    break;
                case KeyEvent.KEYCODE_0:
                    keyHandled = true;
                    set((char) (keyCode + 48 - KeyEvent.KEYCODE_0));
                    break;
                default:
                    break;
            }
            // Every key except Back reports handled, so other keys do nothing in this field and
            // Back is left unhandled.
            return keyCode != KeyEvent.KEYCODE_BACK;
        }

        @Override
        public boolean onKeyOther(View view, Editable content, KeyEvent event) {
            // Do nothing
            return false;
        }
        @Override
        public boolean onKeyUp(
                View view,
                Editable content,
                int keyCode,
                KeyEvent event
        ) {
            // Key up ends the key, so a later empty insertion is again read as a real deletion.
            keyHandled = false;
            return keyCode != KeyEvent.KEYCODE_BACK;
        }

    }

    /**
     * Implement this interface to receive notifications when a pin is
     * finished.
     */
    public interface OnPinListener {

        /**
         * Called as soon as a pin is completely set.
         *
         * @param pin Pin the number compiled by the user.
         */
        void onPinEntered(String pin);

    }

}
