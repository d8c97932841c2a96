/*
 * Draws a white rounded rectangle over the whole view, then clears an inner rounded rectangle
 * inset by frameThickness. What remains is a frame with a transparent centre. Both rectangles use
 * the same corner radius.
 */
package com.galvador.wallet.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvador.wallet.R;

public class RoundRectHoleView extends View {

    private final RectF rect = new RectF();

    private final Paint clearPaint = new Paint();
    private final Paint fillPaint;
    private float radius;
    private float frameThickness;

    public RoundRectHoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // CLEAR mode makes the pixels it covers fully transparent instead of painting a colour.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        radius = context.getResources().getDimension(R.dimen.btn_round_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // frameThickness starts at 0, so the hole equals the outer rectangle and nothing is
        // visible until a thickness is set. A 100×60 view with thickness 4 clears from (4,4) to
        // (96,56).
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        // Punch a transparent hole inside the frame
        rect.set(frameThickness, frameThickness, getWidth() - frameThickness, getHeight() - frameThickness);
        canvas.drawRoundRect(rect, radius, radius, clearPaint);
    }

    public void setFrameThickness(float frameThickness) {
        this.frameThickness = frameThickness;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

}
