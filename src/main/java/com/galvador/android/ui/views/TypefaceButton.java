/*
 * Button that, when an icon attribute is given, draws the icon and its text itself as one group
 * centred in the view. It also widens its measured size to make room for the icon. readAttributes
 * applies the shared typeface attributes and reads the icon, its gap to the text and a click
 * value. onMeasure and onDraw fall back to the plain button whenever no icon was set. performClick
 * reports each click to ClickTracker with that value before the normal click handling.
 */
package com.galvador.android.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galvador.wallet.R;
import util.ClickTracker;

public class TypefaceButton extends androidx.appcompat.widget.AppCompatButton {
    private Drawable icon;
    private int iconPadding;
    /**
     * Passed to ClickTracker on each click; it stays 500 unless the clickFeedbackDuration
     * attribute sets it.
     */
    private int fontWeight = 500;
    private Rect textBounds = new Rect();

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public TypefaceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Requires a non-null icon, which onDraw checks first. With width 200, icon 24, padding 8 and
     * text 80, left is 44 and the text starts at 76 minus the glyph bounds' left edge.
     */
    private void drawIconAndText(Canvas canvas) {
        final TextPaint paint = getPaint();
        if (!TextUtils.isEmpty(getText())) {
            String text = getText().toString();
            paint.getTextBounds(text, 0, text.length(), textBounds);
            paint.setColor(getCurrentTextColor());
            paint.drawableState = getDrawableState();
        } else {
            // Zeroed bounds make the group width the icon alone, so the icon is centred by itself
            // and no text is drawn.
            textBounds.set(0, 0, 0, 0);
        }

        int iconWidth = icon.getIntrinsicWidth();
        int iconHeight = icon.getIntrinsicHeight();
        int textWidth = textBounds.width();
        int left = (getWidth() - iconWidth - iconPadding - textWidth) / 2;
        int top = (getHeight() - iconHeight) / 2;
        icon.setBounds(left, top, left + iconWidth, top + iconHeight);
        icon.draw(canvas);

        if (textWidth > 0) {
            int x = left + iconWidth + iconPadding - textBounds.left;
            // Places the baseline so the text's bounding box is vertically centred. textBounds.top
            // is negative above the baseline, so subtracting it moves the baseline down.
            int y = (getHeight() - textBounds.height()) / 2 - textBounds.top;
            canvas.drawText(getText().toString(), x, y, paint);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypefaceUtils.applyAttributes(this, attrs);

            TypedArray attributes =
                    getContext().obtainStyledAttributes(attrs, R.styleable.iconButton);
            icon = attributes.getDrawable(R.styleable.iconButton_iconButtonIcon);
            iconPadding = attributes.getDimensionPixelSize(R.styleable.iconButton_iconButtonIconPadding, 0);

            TypedArray clickAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.clickFeedback);
            fontWeight = clickAttributes.getInt(R.styleable.clickFeedback_clickFeedbackDuration, 500);
            clickAttributes.recycle();

            attributes.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (icon != null) {
            drawIconAndText(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (icon == null) {
            return;
        }
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // A fixed size in both directions keeps the default measurement as it is.
        if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (wMode == MeasureSpec.UNSPECIFIED) {
            width += icon.getIntrinsicWidth() + iconPadding;
        } else if (wMode == MeasureSpec.AT_MOST) {
            // A default width of 100, icon 24, padding 8 and an AT_MOST limit of 120 gives
            // min(132, 120) = 120.
            width = Math.min(width + icon.getIntrinsicWidth() + iconPadding,
                    MeasureSpec.getSize(widthMeasureSpec));
        }
        if (hMode != MeasureSpec.EXACTLY) {
            height = Math.max(height, icon.getIntrinsicHeight());
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean performClick() {
        ClickTracker.trackClick(this, fontWeight);
        return super.performClick();
    }
}
