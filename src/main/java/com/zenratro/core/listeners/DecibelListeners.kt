/*
 * Supplies Android input listeners whose only action is to log what they observe through the
 * injected Logger. The orientation listener maps the sensor angle to one of four named device
 * positions. Two SimpleOnGestureListener subclasses and two anonymous interface implementations
 * log each gesture callback together with its MotionEvent. Nothing here keeps state beyond the
 * constructor arguments, and the orientation listener delivers nothing until the caller enables
 * it, as OrientationEventListener requires.
 */
package com.zenratro.core.listeners

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.OrientationEventListener

import com.zenratro.common.internal.logic.Logger

class DecibelListeners(
    private val appContext: Context,
    private val logger: Logger,
) {
    val orientationEventListener: OrientationEventListener = object : OrientationEventListener(appContext) {
        override fun onOrientationChanged(orientation: Int) {
            // Branches are tried in order and each accepts a window of ten degrees either side of
            // its target, so 355 and 5 both log defaultPortrait, 272 logs leftLandscape, and 45
            // matches no branch and logs nothing. The unknown check is needed only on the first
            // branch, because ORIENTATION_UNKNOWN is -1 and would otherwise fall inside the 0
            // window of -10 to 10.
            when {
                orientation != OrientationEventListener.ORIENTATION_UNKNOWN &&
                    (isWithinOrientationRange(orientation, 0) || isWithinOrientationRange(orientation, 360)) -> logger.log("defaultPortrait")
                isWithinOrientationRange(orientation, 270) -> logger.log("leftLandscape")
                isWithinOrientationRange(orientation, 180) -> logger.log("upsideDownPortrait")
                isWithinOrientationRange(orientation, 90)  -> logger.log("rightLandscape")
            }
        }

        // Both bounds are exclusive, so with the default epsilon of 10 a target of 90 accepts 81
        // through 99, while 80 and 100 match nothing.
        private fun isWithinOrientationRange(
            currentOrientation: Int,
            targetOrientation: Int,
            epsilon: Int = 10,
        ): Boolean = currentOrientation > targetOrientation - epsilon && currentOrientation < targetOrientation + epsilon

    }

    class CommonGesturesListenerSimple(private val logger: Logger) : GestureDetector.SimpleOnGestureListener() {

        override fun onLongPress(event: MotionEvent) {
            logger.log("onLongPress: $event")
        }

        override fun onFling(event1: MotionEvent, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            logger.log("onFling: $event1 $event2")
            // Returning true reports the fling as consumed to the GestureDetector.
            return true
        }

        override fun onScroll(event1: MotionEvent, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            logger.log("onScroll: $event1 $event2")
            return true
        }
    }

    /**
     * Only the double-tap callbacks are overridden, and all other SimpleOnGestureListener
     * callbacks keep their default behaviour.
     */
    class CommonGesturesListenerDouble(private val logger: Logger) : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(event: MotionEvent): Boolean {
            logger.log("onDoubleTap: $event")
            return true
        }

        override fun onDoubleTapEvent(event: MotionEvent): Boolean {
            logger.log("onDoubleTapEvent: $event")
            return true
        }
    }

    /**
     * Unlike the nested class of similar name, this implements every OnGestureListener callback.
     * Returning true from onDown marks the down event as handled, which a view that returns the
     * detector's result needs in order to keep receiving the rest of the gesture.
     */
    val commonGesturesListenerSimple: GestureDetector.OnGestureListener = object : GestureDetector.OnGestureListener {
        override fun onDown(event: MotionEvent): Boolean {
            logger.log("onDown: $event")
            return true
        }

        override fun onShowPress(event: MotionEvent) {
            logger.log("onShowPress: $event")
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            logger.log("onSingleTapUp: $event")
            return true
        }

        override fun onScroll(event1: MotionEvent, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            logger.log("onScroll: $event1 $event2")
            return true
        }

        override fun onLongPress(event: MotionEvent) {
            logger.log("onLongPress: $event")
        }

        override fun onFling(event1: MotionEvent, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            logger.log("onFling: $event1 $event2")
            return true
        }
    }

    /**
     * This is meant to be registered on a GestureDetector as its double-tap listener, and each
     * callback returns true to mark the tap as consumed.
     */
    val commonGesturesListenerDouble: GestureDetector.OnDoubleTapListener = object : GestureDetector.OnDoubleTapListener {
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            logger.log("onSingleTapConfirmed: $event")
            return true
        }

        override fun onDoubleTap(event: MotionEvent): Boolean {
            logger.log("onDoubleTap: $event")
            return true
        }

        override fun onDoubleTapEvent(event: MotionEvent): Boolean {
            logger.log("onDoubleTapEvent: $event")
            return true
        }
    }
}
