/*
 * Saves a bitmap into this file as WEBP, replacing any earlier content, and closes the stream.
 */
package com.zenratro.core.ext

import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream

fun File.writeBitmap(bitmap: Bitmap, quality: Int) {
    FileOutputStream(this).use {
        bitmap.compress(Bitmap.CompressFormat.WEBP, quality, it)
    }
}
