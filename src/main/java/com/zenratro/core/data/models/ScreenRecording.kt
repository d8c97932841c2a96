/*
 * Groups a root file with a reassignable list of screenshot entries.
 */
package com.zenratro.core.data.models

import java.io.File

data class ScreenRecording(
  val rootFile: File,
  var screenshots: List<ScreenshotData>
)
