/*
 * Couples a screenshot file with a mutable nanosecond focus time.
 */
package com.zenratro.core.data.models

import java.io.File

data class ScreenshotData(
  val file: File,
  var focusTimeInNanos: Long
)
