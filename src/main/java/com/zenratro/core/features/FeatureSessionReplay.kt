/*
 * Captures the current activity as a bitmap, paints filled rectangles over views chosen for
 * masking, scales the result and stores it as a file per screen while recording per-screen
 * screenshot metadata. Public calls drive it: enableSessionReplay turns capture on and creates the
 * recordings folder, mask and setAutoMasking decide what gets covered, and makeScreenshot launches
 * a capture on the UI dispatcher. A capture flows from takeScreenshot through maskViewsOfBitmap to
 * saveScreenShot, which switches to the IO dispatcher to write the file and update
 * ScreenRecordingDataSource. Masked views are kept per screen name in ScreenMaskedViewsDataSource,
 * while the auto-masking flag and types live in this instance.
 */
package com.zenratro.core.features

import com.zenratro.core.ext.viewsRecursive
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.zenratro.common.enums.DecibelConfigurationMask
import com.zenratro.common.enums.DecibelConfigurationMask.NO_MASK
import com.zenratro.common.internal.logic.providers.ActivityProvider
import com.zenratro.common.internal.logic.providers.ApplicationProvider
import com.zenratro.common.internal.models.Params
import com.zenratro.core.data.models.MaskViewVisibleCoordinates
import com.zenratro.core.data.models.ScreenRecording
import com.zenratro.core.data.models.ScreenshotData
import com.zenratro.core.ext.scale
import com.zenratro.core.ext.takeScreenshot
import com.zenratro.core.ext.writeBitmap
import com.zenratro.core.screen.ScreenMaskedViewsDataSource
import com.zenratro.core.screen.ScreenRecordingDataSource
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ## Feature Session Replay
 *
 * While enabled, takes screenshots of the current activity, masks the
 * configured views on them and saves them under the app's "recordings" folder,
 * grouped per screen.
 */
class FeatureSessionReplay(
  private val params: Params,
  private val sdkSession: CoroutineScope,
  private val screenRecordingDataSource: ScreenRecordingDataSource,
  private val screenMaskedViewsDataSource: ScreenMaskedViewsDataSource
) {

  /**
   * Gate checked only by makeScreenshot; while false, no capture is launched.
   */
  private var enabled: Boolean = false

  /**
   * Stays null until enableSessionReplay(true) runs, and is not cleared when recording is
   * disabled.
   */
  private var recordingsFolder: File? = null

  private var enabledAutoMasking: Boolean = false
  private var automaskingViewTypes: List<DecibelConfigurationMask> = listOf(NO_MASK)

  /**
   * A view matching several requested types is returned once per match, so its rectangle is
   * painted more than once.
   */
  private fun filterAreInstances(
    views: List<View>,
    viewTypes: List<DecibelConfigurationMask>
  ): List<View> = viewTypes.map { it.value }.flatMap { type -> views.filter { type.isInstance(it) } }

  private fun maskViewsOfBitmap(
    bitmap: Bitmap,
    activity: Activity,
    screenName: String
  ) {
    // Holds screen coordinates, combining auto-masked views and the views registered for this
    // screen name.
    val maskingList = mutableListOf<MaskViewVisibleCoordinates>()
    if (enabledAutoMasking) {
      // Every leaf view under the root view is checked; ViewGroups themselves are not.
      val views = (activity.window.decorView.rootView as ViewGroup).viewsRecursive
      filterAreInstances(
        views = views,
        viewTypes = automaskingViewTypes
      ).forEach { view ->
        params.logger.log(
          "FeatureSessionReplay auto-masking: added view $view to masking list"
        )
        maskingList.add(view.toVisibleCoordinates())
      }
    }
    // Manual masks apply whether or not auto-masking is on.
    screenMaskedViewsDataSource.get(screenName).forEach { view ->
      params.logger.log(
        "FeatureSessionReplay manual-masking: added view $view to masking list"
      )
      maskingList.add(view.toVisibleCoordinates())
    }

    val redPaint = Paint().apply {
      isAntiAlias = true
      color = Color.BLUE
      style = Paint.Style.FILL
    }

    // Painting happens on the full-size bitmap before takeScreenshot scales it, so the rectangles
    // use unscaled screen coordinates.
    maskingList.forEach {
      val canvas = Canvas(bitmap)
      canvas.drawRect(
        it.left.toFloat(),
        it.top.toFloat(),
        it.right.toFloat(),
        it.bottom.toFloat(),
        redPaint
      )
    }
  }

  private suspend fun saveScreenShot(
    bitmap: Bitmap,
    screenId: Long,
    screenName: String,
    startFocusTime: Long
  ) {
    withContext(params.dispatchers.io) {
      // mkdir creates a single level, so this works only when recordingsFolder already exists, as
      // enableSessionReplay(true) ensures.
      val screenRecordingDir = File(recordingsFolder, "$screenId-$screenName")
      if (!screenRecordingDir.exists()) {
        screenRecordingDir.mkdir()
      }

      // Names come from wall-clock milliseconds, so two saves for the same screen in the same
      // millisecond share one file name.
      val newScreenshotFile =
        File(
          screenRecordingDir,
          "${System.currentTimeMillis()}.webp"
        )
      params.logger.log(
        "Saving screenshot ${newScreenshotFile.name} for screenId $screenId " +
          "with name $screenName at: ${newScreenshotFile.path}"
      )
      newScreenshotFile.writeBitmap(bitmap, 10)
      // The previous screenshot's focus time becomes the time spent on it
      screenRecordingDataSource.get(screenId)?.screenshots?.lastOrNull()?.apply {
        // Example: the previous entry stored 1000 and the new start is 4000, so it now holds 3000.
        focusTimeInNanos = startFocusTime - focusTimeInNanos
      }
      // Appends the new entry after earlier ones, or starts a one-entry list on the screen's first
      // save; its stored value is this start time until the next save turns it into a duration.
      screenRecordingDataSource.put(
        screenId,
        ScreenRecording(
          rootFile = screenRecordingDir,
          screenshots =
            screenRecordingDataSource.get(screenId)?.screenshots?.plus(
              ScreenshotData(
                file = newScreenshotFile,
                startFocusTime
              )
            ) ?: listOf(ScreenshotData(file = newScreenshotFile, startFocusTime))
        )
      )
    }
  }

  /**
   * ### Get the current activity and take a screenshot
   *
   * Takes a screenshot of the current activity's root view, masks the
   * configured views on it and saves a scaled copy.
   *
   */
  suspend fun takeScreenshot(
      screenId: Long,
      screenName: String,
      startFocusTime: Long,
      view: View? = null
  ) {
    // With no current activity, nothing is captured or saved.
    ActivityProvider.currentActivity?.let { activity ->
      params.logger.log(
        "📹 FeatureSessionReplay::takeScreenshot method called -> screenName: $screenName | activity: ${activity.localClassName}"
      )
      val rootView = activity.window.decorView.rootView
      params.logger.log(
        "📹 FeatureSessionReplay::takeScreenshot method called -> rootView: $rootView"
      )
      // Skips the capture if the root view, or the optional target view, has not been laid out
      // yet.
      if (
        rootView != null &&
        ViewCompat.isLaidOut(rootView) &&
          (view == null || ViewCompat.isLaidOut(view))
      ) {
        rootView.takeScreenshot(view, params.logger)?.let { bitmap ->
          if (screenMaskedViewsDataSource.get(screenName).isNotEmpty() || enabledAutoMasking) {
            // Masking is skipped entirely when this screen has no registered views and
            // auto-masking is off.
            maskViewsOfBitmap(
              bitmap,
              activity,
              screenName
            )
          }
          bitmap.scale()?.let { bitmapScaled ->
            saveScreenShot(bitmapScaled, screenId, screenName, startFocusTime)
            // saveScreenShot returns only after the IO work completes, so the scaled bitmap is
            // recycled after it has been written.
            bitmapScaled.recycle()
          }
        }
      }
    }
  }

  /**
   * Turns the view's visible part into screen coordinates. Example: a view located at (100, 200)
   * with visible local rect (0, 0, 50, 30) gives (100, 200, 150, 230).
   */
  private fun View.toVisibleCoordinates(): MaskViewVisibleCoordinates {
    val rect = Rect()
    val maskedPosition = IntArray(2)
    this.getLocalVisibleRect(rect)
    this.getLocationOnScreen(maskedPosition)
    rect.offset(maskedPosition[0], maskedPosition[1])

    return MaskViewVisibleCoordinates(
      left = rect.left.toFloat(),
      top = rect.top.toFloat(),
      right = rect.right.toFloat(),
      bottom = rect.bottom.toFloat()
    )
  }

  /* Public methods */
  fun enableSessionReplay(enabled: Boolean) {
    val currentTime = SimpleDateFormat("HHmmss", Locale.getDefault()).format(Date())
    params.logger.log(
      "📹 FeatureSessionReplay::enableSessionReplay method called -> currentTime: $currentTime"
    )

    this.enabled = enabled
    if (enabled) {
      // A null application gives a File built from the child name alone.
      recordingsFolder = File(ApplicationProvider.application?.filesDir, "recordings")
      if (recordingsFolder?.exists() == false) recordingsFolder?.mkdir()
    }
  }

  fun makeScreenshot(
      screenId: Long,
      screenName: String,
      startFocusTime: Long,
      view: View? = null
  ) {
    if (enabled) {
      params.logger.log(
        "📹 FeatureSessionReplay::startScreenshots method called screenName -> $screenName"
      )
      // Both branches launch the same capture in sdkSession and return without waiting for it.
      when {
        // The first screenshot, with no recordings stored yet, and later ones are all drawn on
        // the UI dispatcher, as views must be.
        screenRecordingDataSource.get().isEmpty() -> {
          sdkSession.launch {
            withContext(params.dispatchers.ui) {
              takeScreenshot(screenId, screenName, startFocusTime, view)
            }
          }
        }

        else -> {
          sdkSession.launch {
            withContext(params.dispatchers.ui) {
              takeScreenshot(screenId, screenName, startFocusTime, view)
            }
          }
        }
      }
    }
  }

  fun mask(screenName: String, view: View) {
    val currentTime = SimpleDateFormat("HHmmss", Locale.getDefault()).format(Date())
    params.logger.log(
      "📹 FeatureSessionReplay::mask method called -> view: $view | currentTime: $currentTime"
    )
    sdkSession.launch {
      // Views are compared with contains, so registering the same view twice for one screen keeps
      // a single entry; the read and write run inside the launched coroutine.
      if (!screenMaskedViewsDataSource.get(screenName).contains(view)) {
        screenMaskedViewsDataSource.put(
          screenName,
          screenMaskedViewsDataSource.get(screenName).plus(view)
        )
      }
    }
  }

  fun setAutoMasking(viewTypes: List<DecibelConfigurationMask>) {
    val currentTime = SimpleDateFormat("HHmmss", Locale.getDefault()).format(Date())
    params.logger.log(
      "📹 FeatureSessionReplay::setAutomaticMask method called -> currentTime: $currentTime"
    )
    // NO_MASK anywhere in the list turns auto-masking off even if other types are listed; the
    // types are still stored. An empty list turns it on but matches no view.
    enabledAutoMasking = !viewTypes.contains(NO_MASK)
    automaskingViewTypes = viewTypes
  }
}
