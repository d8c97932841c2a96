package com.zenratro.core.ext

import android.graphics.Bitmap

// Defaults to the bitmap's size at 320 dpi
fun Bitmap.scale(
    width: Int = getScaledWidth(320),
    height: Int = getScaledHeight(320)
): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)
