/*
 * A Drawable that paints one text glyph, scaled to its current bounds rather than to a fixed size.
 * The constructor fixes the paint's typeface, colour and centre alignment. draw() works out the
 * text size and baseline again on each call from getBounds(), so the glyph follows any bounds
 * change.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * An icon that is a currency sign ("€", "£") drawn in a typeface and colour, centred in the
 * icon's bounds; padding (px) is kept free around it.
 */
public class CurrencyIconDrawable extends Drawable {

    /**
     * Intrinsic size in dp, turned into pixels once in the constructor.
     */
    private static final int SIZE_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String sign;
    private final int size;
    private final int padding;

    public CurrencyIconDrawable(Context context, String sign, Typeface typeface, int color, int padding) {
        this.sign = sign;
        this.padding = padding;
        // On a display with density 2.0 this gives 24 × 2.0 = 48 px for both the width and the
        // height.
        this.size = Math.round(SIZE_DP * context.getResources().getDisplayMetrics().density);
        paint.setTypeface(typeface);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The padding is taken off at both top and bottom: with 48 px bounds and 4 px padding, 40
        // px is left and the text size becomes 32 px.
        float height = bounds.height() - 2f * padding;
        paint.setTextSize(height * 0.8f);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyph's vertical middle sits on the bounds' centre line.
        float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(sign, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only the glyph's pixels are painted and the rest stays see-through, so the drawable can
        // never report itself as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
