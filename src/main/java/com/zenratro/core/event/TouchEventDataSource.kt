/*
 * Buffers touch samples per screen id in a process-wide singleton: put converts and appends each
 * MotionEvent, get reads the screen's list back, and clear drops it once the screen is done.
 */
package com.zenratro.core.event

import android.view.MotionEvent

import com.zenratro.core.data.models.TouchEvent

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

object TouchEventDataSource {

    private val touchEvents = mutableMapOf<Long, List<TouchEvent>>()

    fun put(screenId: Long, event: MotionEvent) {
        val touchEvent = event.toTouchEvent()
        touchEvents[screenId] =
            touchEvents[screenId]?.plus(touchEvent) ?: listOf(touchEvent)
    }

    operator fun get(screenId: Long): List<TouchEvent> = touchEvents[screenId]
        // Remove duplicated touchEvent
        ?.distinctBy { it.action to it.x to it.y }
        ?: emptyList()

    fun clear(screenId: Long) {
        touchEvents.remove(screenId)
    }

    /**
     * Reads only the first pointer, and pressure 0.42 gives cf 420.
     */
    private fun MotionEvent.toTouchEvent() = TouchEvent(
        x = getX(0).toInt(),
        y = getY(0).toInt(),
        action = actionMasked,
        time = TimeUnit.MILLISECONDS.toNanos(eventTime),
        offset = Date().time,
        cf = (getPressure(0) * 1000).roundToInt()
    )
}
