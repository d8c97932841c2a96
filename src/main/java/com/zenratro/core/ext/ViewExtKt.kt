package com.zenratro.core.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import androidx.core.view.drawToBitmap

import com.zenratro.common.internal.logic.Logger

/**
 * Returns null when drawing fails; the exception is logged, not rethrown.
 */
fun View.takeScreenshot(view: View?, logger: Logger): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        bitmap = if (view == null) {
            drawToBitmap()
        } else {
            // Determine the offsets to "draw" the bitmap to the correct location
            val viewPosition = IntArray(2)
            getLocationOnScreen(viewPosition)
            val windowPosition = IntArray(2)
            view.getLocationOnScreen(windowPosition)

            // Draw the other view's content into this view's bitmap at its offset
            val rawWindowBitmap = view.drawToBitmap()
            val screenBitmap = drawToBitmap()
            // The offset is the other view's screen position minus this view's, e.g. (100, 200)
            // minus (0, 50) draws at (100, 150).
            Canvas(screenBitmap).drawBitmap(
                rawWindowBitmap,
                (windowPosition[0] - viewPosition[0]).toFloat(),
                (windowPosition[1] - viewPosition[1]).toFloat(),
                Paint()
            )

            // Make sure that bitmap is freed before continuing
            rawWindowBitmap.recycle()
            // The result is this view's bitmap with the other view drawn over it.
            screenBitmap
        }
    } catch (e: Exception) {
        logger.log("oops something goes wrong while calling takeScreenshot", e)
    }
    return bitmap
}
