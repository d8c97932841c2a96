/*
 * Password field with a checkable button drawn inside its end edge that switches the text between
 * masked and visible. setChecked stores the state and calls updateInputType, which picks the
 * password variation, reapplies the tint and restores the cursor. The compound-padding overrides
 * reserve room for the button at the end. onDraw places the drawable in that room and records an
 * enlarged touch rect, which onTouchEvent uses to toggle on ACTION_UP. The checked flag survives
 * recreation through SavedState.
 */
package com.galvador.android.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Checkable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.galvador.wallet.R;

public class PasswordEditText extends TypefaceEditText implements Checkable {

    /**
     * Merged into the drawable state while checked, so a state-list button drawable can show a
     * different image.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    /**
     * True selects the masked password variation and false the visible one; it starts false, so
     * text is visible unless the checked attribute says otherwise.
     */
    private boolean checked;

    private ColorStateList buttonTintList;
    /**
     * Kept apart from buttonTintList because a null list is a valid value meaning no tint.
     */
    private boolean hasButtonTint;

    // Rect used for touch-filtering hotspots on the button drawable.
    private Rect touchBounds = new Rect();

    // Spacing around the button drawable, in pixels
    private int buttonPadding;
    /**
     * Space between the button and the base end padding; it is added to the compound padding but
     * not to the gap beside the text.
     */
    private int buttonMargin;
    private Drawable buttonDrawable;
    /**
     * Makes the toggle hit area larger than the drawn icon; zero keeps it equal to the icon
     * bounds.
     */
    private int buttonHotspotInset;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    /**
     * Wraps and mutates the drawable so the tint does not reach other users of the same drawable,
     * then installs the wrapped copy as the button; without a tint the copy is dropped and nothing
     * changes.
     */
    private void applyButtonTint() {
        if (buttonDrawable != null) {
            final Drawable wrapped = DrawableCompat.wrap(buttonDrawable).mutate();

            if (hasButtonTint) {
                DrawableCompat.setTintList(wrapped, buttonTintList);
                setButtonDrawable(wrapped);
            }
        }
    }

    private void initFromAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
            final Drawable d = typedArray.getDrawable(R.styleable.PasswordEditText_button);
            if (d != null) {
                setButtonDrawable(d);
            }

            setChecked(typedArray.getBoolean(R.styleable.PasswordEditText_checked, false));

            buttonPadding = typedArray.getDimensionPixelSize(R.styleable.PasswordEditText_buttonPadding, 0);
            buttonMargin = typedArray.getDimensionPixelSize(R.styleable.PasswordEditText_buttonMargin, 0);
            buttonHotspotInset = typedArray.getDimensionPixelSize(R.styleable.PasswordEditText_buttonHotspotInset, 0);

            if (typedArray.hasValue(R.styleable.PasswordEditText_buttonTint)) {
                hasButtonTint = true;
                buttonTintList = typedArray.getColorStateList(R.styleable.PasswordEditText_buttonTint);
            }
            typedArray.recycle();
        } else {
            setChecked(false);
        }

        // Runs even when setChecked changed nothing, as with a false default on a fresh view, so
        // the input type is always set and the tint read above is applied.
        updateInputType();
    }

    /**
     * Below API 17 the layout direction is unavailable, so the view is treated as left-to-right.
     */
    private boolean isRtlLayout() {
        return Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT
                && getResources().getConfiguration().getLayoutDirection()
                == LAYOUT_DIRECTION_RTL;
    }

    private void updateInputType() {
        // The cursor end is saved because setInputType can move the selection; restoring it keeps
        // the cursor in place across a toggle.
        final int position = getSelectionEnd();
        setInputType(
                (checked
                        ? InputType.TYPE_TEXT_VARIATION_PASSWORD
                        : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                        | InputType.TYPE_CLASS_TEXT
        );
        applyButtonTint();
        setSelection(position);
    }

    /** {@inheritDoc} */
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (buttonDrawable != null) {
            buttonDrawable.setHotspot(x, y);
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (buttonDrawable != null) {
            final int[] myDrawableState = getDrawableState();
            buttonDrawable.setState(myDrawableState);

            invalidate();
        }
    }

    /** {@inheritDoc} */
    @Override
    public int getCompoundPaddingLeft() {
        final int superPadding = super.getCompoundPaddingLeft();
        // In right-to-left layouts the button sits on the left, so the left padding grows by its
        // width plus padding and margin; base 10, width 24, padding 8 and margin 4 give 46.
        if (buttonDrawable != null && isRtlLayout()) {
            return superPadding
                    + buttonDrawable.getIntrinsicWidth()
                    + buttonPadding
                    + buttonMargin;
        }
        return superPadding;
    }

    /** {@inheritDoc} */
    @Override
    public int getCompoundPaddingRight() {
        final int superPadding = super.getCompoundPaddingRight();
        if (buttonDrawable != null && !isRtlLayout()) {
            return superPadding
                    + buttonDrawable.getIntrinsicWidth()
                    + buttonPadding
                    + buttonMargin;
        }
        return superPadding;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isChecked() {
        return checked;
    }

    /** {@inheritDoc} */
    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (buttonDrawable != null) {
            buttonDrawable.jumpToCurrentState();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that merging state_checked has room in the returned array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    /** {@inheritDoc} */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = buttonDrawable;
        if (d != null) {
            // Only vertical gravity decides the button's row: bottom, centred, or top for anything
            // else; a 48-pixel view with a 24-pixel drawable centred gives top 12 and bottom 36.
            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int drawableWidth = d.getIntrinsicWidth();
            final int drawableHeight = d.getIntrinsicHeight();

            int top, bottom;
            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    top = getHeight() - drawableHeight;
                    bottom = getHeight();
                    break;

                case Gravity.CENTER_VERTICAL:
                    top = (getHeight() - drawableHeight) / 2;
                    bottom = top + drawableHeight;
                    break;

                default:
                    top = 0;
                    bottom = drawableHeight;
                    break;
            }

            int left, right;
            if (!isRtlLayout()) {
                // getCompoundPaddingRight already holds width, padding and margin, so this left
                // edge lies buttonPadding past the text area: width 300, base 10, drawable 24,
                // padding 8 and margin 4 give 262 to 286, with the text ending at 254.
                left = getWidth() - getCompoundPaddingRight() + buttonPadding;
                right = left + drawableWidth;
            } else {
                // Mirrored for right-to-left: the right edge is buttonPadding short of the text
                // start, and the left edge sits margin pixels inside the base left padding.
                right = getCompoundPaddingLeft() - buttonPadding;
                left = right - drawableWidth;
            }
            // The touch rect built next extends one inset on every side.
            d.setBounds(left, top, right, bottom);

            // Set up touch rect
            touchBounds.set(
                    (left - buttonHotspotInset),
                    (top - buttonHotspotInset),
                    (right + buttonHotspotInset),
                    (bottom + buttonHotspotInset)
            );

            // Set the hotspot bounds, if supported.
            if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                final Drawable bg = getBackground();
                if (bg != null) {
                    bg.setHotspotBounds(left, top, right, bottom);
                }
            }
        }

        super.onDraw(canvas);

        if (d != null) {
            // The bounds are in view coordinates, but the canvas arrives shifted by the text
            // scroll; translating by the scroll keeps the button fixed while text scrolls, and the
            // shift is undone afterwards.
            int scrollX = getScrollX();
            int scrollY = getScrollY();
            if (scrollX == 0 && scrollY == 0) {
                d.draw(canvas);
            } else {
                canvas.translate(scrollX, scrollY);
                d.draw(canvas);
                canvas.translate(-scrollX, -scrollY);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState built below; the super state is restored first, so setChecked
        // then sets the input type on the restored text and keeps its cursor.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setChecked(ss.checked);
        requestLayout();
    }

    /** {@inheritDoc} */
    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.checked = isChecked();
        return ss;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event inside the touch rect is consumed, so touches there never move the cursor;
        // the toggle happens only on ACTION_UP. Before the first onDraw the rect is empty and
        // matches nothing.
        if (buttonDrawable != null
                && touchBounds.contains((int) event.getX(), (int) event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!hasFocus()) {
                    requestFocus();
                }
                toggle();
            }
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Sets the button to the given drawable ID.
     *
     * @param resId the drawable's resource ID
     */
    public void setButtonDrawable(@DrawableRes int resId) {
        Drawable d = null;
        if (resId != 0) {
            d = ContextCompat.getDrawable(getContext(), resId);
        }
        setButtonDrawable(d);
    }

    /**
     * Applies a tint to the button drawable.
     *
     * @param tint the tint to apply, may be {@code null} to clear tint
     */
    public void setButtonTintList(ColorStateList tint) {
        buttonTintList = tint;
        // Marked as set even for a null tint, so applyButtonTint then clears any tint on the
        // drawable.
        hasButtonTint = true;
        applyButtonTint();
    }

    /** {@inheritDoc} */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            updateInputType();
            refreshDrawableState();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setInputType(int type) {
        // Changing the input type to or from a password variation can swap the typeface, so the
        // current one is captured and put back.
        final Typeface orig = getTypeface();
        super.setInputType(type);
        setTypeface(orig);
    }

    /** {@inheritDoc} */
    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == buttonDrawable;
    }

    /**
     * Detaches the previous drawable before attaching the new one, then syncs layout direction,
     * state and visibility, and raises the minimum height to the drawable's height; passing the
     * current drawable again does nothing.
     */
    public void setButtonDrawable(Drawable d) {
        if (buttonDrawable != d) {
            if (buttonDrawable != null) {
                buttonDrawable.setCallback(null);
                unscheduleDrawable(buttonDrawable);
            }

            buttonDrawable = d;
            if (d != null) {
                d.setCallback(this);
                if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                    d.setLayoutDirection(getLayoutDirection());
                }
                if (d.isStateful()) {
                    d.setState(getDrawableState());
                }
                d.setVisible(getVisibility() == VISIBLE, false);
                setMinHeight(d.getIntrinsicHeight());
            }
        }
    }

    /**
     * Stores the checked flag as an int after the parent state, and the parcel constructor reads
     * it back in the same order, so the two methods must change together.
     */
    protected static class SavedState extends BaseSavedState {

        @SuppressWarnings("UnusedDeclaration")
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            @NonNull
            public SavedState createFromParcel(@NonNull Parcel in) {
                return new SavedState(in);
            }

            @Override
            @NonNull
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            checked = (in.readInt() != 0);
        }

        @Override
        @NonNull
        public String toString() {
            return PasswordEditText.class.getSimpleName() + ".SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " checked=" + checked + "}";
        }

        @Override
        public void writeToParcel(
                @NonNull Parcel out,
                int flags
        ) {
            super.writeToParcel(out, flags);
            out.writeInt(checked ? 1 : 0);
        }

    }

}
