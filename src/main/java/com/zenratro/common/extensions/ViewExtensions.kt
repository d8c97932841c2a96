package com.zenratro.common.extensions

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.annotation.MainThread
import androidx.core.view.children

import com.zenratro.common.enums.FormElementType
import com.zenratro.common.enums.FormWidgetsElementType
import com.zenratro.common.enums.LayoutType

/**
 * An extension method on View which invokes [action] as lambda function
 * in the android.view.MotionEvent.ACTION_DOWN event.
 *
 * @see [MotionEvent.ACTION_DOWN]
 */
@SuppressLint("ClickableViewAccessibility")
inline fun View.doOnActionDown(crossinline action: (event: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> action(event)
            MotionEvent.ACTION_UP -> view.performClick()
        }
        // Returning true consumes every event, so the view's own click and long-click handling
        // never runs. performClick on ACTION_UP keeps click listeners and accessibility clicks
        // working. A view holds one touch listener, so this replaces any set earlier; use
        // doOnTouch to handle several actions together.
        return@setOnTouchListener true
    }
}

/**
 * An extension method on View which invokes [action] as lambda function
 * in the android.view.MotionEvent.ACTION_POINTER_DOWN event.
 *
 * @see [MotionEvent.ACTION_POINTER_DOWN]
 */
@SuppressLint("ClickableViewAccessibility")
inline fun View.doOnActionPointerDown(crossinline action: (event: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> action(event)
            MotionEvent.ACTION_UP -> view.performClick()
        }
        true
    }
}

/**
 * An extension method on View which invokes [action] as lambda function
 * in the android.view.MotionEvent.ACTION_POINTER_UP event.
 *
 * @see [MotionEvent.ACTION_POINTER_UP]
 */
@SuppressLint("ClickableViewAccessibility")
inline fun View.doOnActionPointerUp(crossinline action: (event: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_UP -> action(event)
            MotionEvent.ACTION_UP -> view.performClick()
        }
        true
    }
}

/**
 * An extension method on View which invokes [action] as lambda function
 * in the android.view.MotionEvent.ACTION_OUTSIDE event.
 *
 * @see [MotionEvent.ACTION_OUTSIDE]
 */
@SuppressLint("ClickableViewAccessibility")
inline fun View.doOnActionOutside(crossinline action: (event: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_OUTSIDE -> action(event)
            MotionEvent.ACTION_UP -> view.performClick()
        }
        true
    }
}

/**
 * An extension method on View which invokes [action] as lambda function
 * in the android.view.MotionEvent.ACTION_MOVE event.
 *
 * @see [MotionEvent.ACTION_MOVE]
 */
@SuppressLint("ClickableViewAccessibility")
inline fun View.doOnActionMove(crossinline action: (event: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> action(event)
            MotionEvent.ACTION_UP -> view.performClick()
        }
        true
    }
}

/**
 * An extension method on View which invokes [action] as lambda function
 * in the android.view.MotionEvent.ACTION_CANCEL event.
 *
 * @see [MotionEvent.ACTION_CANCEL]
 */
@SuppressLint("ClickableViewAccessibility")
inline fun View.doOnActionCancel(crossinline action: (event: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_CANCEL -> action(event)
            MotionEvent.ACTION_UP -> view.performClick()
        }
        true
    }
}

/**
 * An extension method on View which invokes [action] as lambda function
 * in the android.view.MotionEvent.ACTION_UP event.
 *
 * @see [MotionEvent.ACTION_UP]
 */
@SuppressLint("ClickableViewAccessibility")
inline fun View.doOnActionUp(crossinline action: (event: MotionEvent) -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                // The click is performed before action runs, so click listeners see the release
                // first.
                view.performClick()
                action(event)
            }
        }

        true
    }
}

/**
 * An extension method on View which add onTouchListener to View
 * and assign the [onActionDown] : (event: MotionEvent) -> Unit]
 * to ACTION_DOWN, [onActionUp] : (event: MotionEvent) -> Unit]
 * to ACTION_UP, [onActionMove] : (event: MotionEvent) -> Unit]
 * to ACTION_MOVE, [onActionCancel] : (event: MotionEvent) -> Unit]
 * to ACTION_CANCEL, [onActionOutside] : (event: MotionEvent) -> Unit]
 * to ACTION_OUTSIDE, [onActionPointerDown] : (event: MotionEvent) -> Unit]
 * to ACTION_POINTER_DOWN, [onActionPointerUp] : (event: MotionEvent) -> Unit]
 * to ACTION_POINTER_UP states.
 *
 * @see [MotionEvent]
 * @see [MotionEvent.ACTION_UP]
 * @see [MotionEvent.ACTION_MOVE]
 * @see [MotionEvent.ACTION_CANCEL]
 * @see [MotionEvent.ACTION_OUTSIDE]
 * @see [MotionEvent.ACTION_POINTER_DOWN]
 * @see [MotionEvent.ACTION_POINTER_UP]
 */
@SuppressLint("ClickableViewAccessibility")
inline fun View.doOnTouch(
    crossinline onActionDown: (event: MotionEvent) -> Unit = {},
    crossinline onActionUp: (event: MotionEvent) -> Unit = {},
    crossinline onActionMove: (event: MotionEvent) -> Unit = {},
    crossinline onActionCancel: (event: MotionEvent) -> Unit = {},
    crossinline onActionOutside: (event: MotionEvent) -> Unit = {},
    crossinline onActionPointerDown: (event: MotionEvent) -> Unit = {},
    crossinline onActionPointerUp: (event: MotionEvent) -> Unit = {},
) {
    // One listener covers every action, because separate doOnAction* calls would overwrite each
    // other. All events are consumed, as in the single-action versions.
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onActionDown(event)
            MotionEvent.ACTION_UP -> {
                view.performClick()
                onActionUp(event)
            }
            MotionEvent.ACTION_MOVE -> onActionMove(event)
            MotionEvent.ACTION_CANCEL -> onActionCancel(event)
            MotionEvent.ACTION_OUTSIDE -> onActionOutside(event)
            MotionEvent.ACTION_POINTER_DOWN -> onActionPointerDown(event)
            MotionEvent.ACTION_POINTER_UP -> onActionPointerUp(event)
        }

        true
    }
}

/**
 * f runs after the next global layout, when sizes and positions are known, not at the time of the
 * call.
 */
@MainThread
inline fun View.waitForLayout(crossinline f: () -> Unit) = viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (viewTreeObserver.isAlive) {
            // Removing the listener before calling f keeps f to one run even if f triggers another
            // layout pass. Removing from an observer that is no longer alive throws
            // IllegalStateException, hence the check; f still runs in that case.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        f()
    }
})

fun View.getLocationOnScreen(): Point {
    // Slot 0 receives x and slot 1 receives y, both in screen pixels. Before the view is attached
    // both stay 0.
    val location = IntArray(2).also {
        getLocationOnScreen(it)
    }
    return Point(location[0], location[1])
}

fun View.hasTextViewWidget() = this is TextView

/**
 * Children come before their parent, depth first. A group with children A and B, where A holds C,
 * gives [C, A, B, group]. A leaf or an empty group gives just itself.
 */
fun View.getAllViews(): List<View> = if (this is ViewGroup && children.any()) {
    this.children.toList().flatMap {
        it.getAllViews()
    } + this
} else {
    listOf(this)
}

/**
 * Subclasses of these layouts count as well, since the checks use is.
 */
fun View.isScreen() = this is RelativeLayout || this is LinearLayout || this is TableLayout || this is FrameLayout || this is GridLayout

fun View.getLayoutType(): String = when {
    this is RelativeLayout -> LayoutType.RELATIVE.value
    this is LinearLayout -> LayoutType.LINEAR.value
    this is TableLayout -> LayoutType.TABLE.value
    this is FrameLayout -> LayoutType.FRAME.value
    this is GridLayout -> LayoutType.GRID.value
    else -> LayoutType.OTHER.value
}

fun View.onFocusChange(hasFocus: (Boolean) -> Unit) {
    // This replaces any focus listener set earlier.
    setOnFocusChangeListener { _, isFocused ->
        hasFocus(isFocused)
    }
}

//region FORM

fun View.hasFormElementType(): String {
    // The first matching entry wins, and matching is by substring of the lowercased class name, so
    // an entry whose value contains another entry's value has to stay above it. simpleName is null
    // for anonymous classes, so this throws for an anonymous View subclass.
    val viewName = this::class.simpleName!!.lowercase()
    return when {
        viewName.contains(FormWidgetsElementType.EDIT_TEXT.value) -> FormElementType.TEXT.value
        viewName.contains(FormWidgetsElementType.SWITCH_COMPAT.value) -> FormElementType.SWITCH.value
        viewName.contains(FormWidgetsElementType.SWITCH.value) -> FormElementType.SWITCH.value
        viewName.contains(FormWidgetsElementType.CHECKBOX.value) -> FormElementType.CHECKBOX.value
        viewName.contains(FormWidgetsElementType.RADIO_GROUP.value) -> FormElementType.RADIO_GROUP.value
        viewName.contains(FormWidgetsElementType.RADIO_BUTTON.value) -> FormElementType.RADIO_BUTTON.value
        viewName.contains(FormWidgetsElementType.SEEK_BAR.value) -> FormElementType.SEEK_BAR.value
        viewName.contains(FormWidgetsElementType.DATE_PICKER.value) -> FormElementType.DATE_PICKER.value
        viewName.contains(FormWidgetsElementType.SPINNER.value) -> FormElementType.SPINNER.value
        viewName.contains(FormWidgetsElementType.PROGRESS_BAR.value) -> FormElementType.PROGRESS_BAR.value
        else -> FormElementType.OTHER.value
    }
}

//endregion
