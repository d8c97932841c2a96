package com.zenratro.common.extensions

import android.app.Activity
import android.graphics.Rect
import android.view.View
import kotlin.math.roundToInt

/**
 * Get root view
 * @return [View] root view
 */
fun Activity.getRootView(): View {
  val contentViewGroup = findViewById<View>(android.R.id.content)
  return contentViewGroup
}

/**
 * Check is keyboard open
 * @return [Boolean] if true, means keyboard is open and vice-versa.
 */
fun Activity.isKeyboardOpen(): Boolean {
  val visibleBounds = Rect()
  this.getRootView().getWindowVisibleDisplayFrame(visibleBounds)
  val heightDiff = getRootView().height - visibleBounds.height()
  // Gaps up to 50dp count as closed, so small insets never read as an open keyboard; at density
  // 2.0 the threshold is 100px.
  val marginOfError = convertDpToPx(50F).roundToInt()
  return heightDiff > marginOfError
}

/**
 * Check is keyboard close
 * @return [Boolean] if true, means keyboard is close and vice-versa.
 */
fun Activity.isKeyboardClosed(): Boolean {
  return !this.isKeyboardOpen()
}
