/*
 * Sits between a window and its original Window.Callback, forwarding each callback to the wrapped
 * localCallback and returning its result unchanged, so the window behaves as if it were unwrapped.
 * Each override first writes a log line, and touch events are also stored in TouchEventDataSource
 * under the screenId given at construction. The order is fixed in every method: the side effect
 * runs before the wrapped callback sees the call.
 */
package com.zenratro.core.observers

import android.os.Build
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

import androidx.annotation.RequiresApi

import com.zenratro.common.internal.logic.Logger
import com.zenratro.core.event.TouchEventDataSource

/**
 * [Window.Callback] implementation that wraps the actual user's [Window.Callback] implementation
 * and records touch events.
 */
internal class DecibelWindowCallback(
    private var localCallback: Window.Callback,
    private val screenId: Long,
    private val touchEventDataSource: TouchEventDataSource,
    private val logger: Logger
) : Window.Callback {

    /**
     * The also/let chain runs the logging block on this instance, discards that value, then
     * returns the wrapped callback's Boolean as this method's result; the other one-expression
     * overrides below use the same shape.
     */
    override fun dispatchGenericMotionEvent(event: MotionEvent) =
        also { logger.log("DecibelWindowCallback -> dispatchTrackballEvent") }.let {
            localCallback.dispatchGenericMotionEvent(event)
        }

    override fun dispatchKeyEvent(event: KeyEvent) =
        also { logger.log("DecibelWindowCallback -> dispatchKeyEvent") }.let {
            localCallback.dispatchKeyEvent(event)
        }

    override fun dispatchKeyShortcutEvent(event: KeyEvent) =
        also { logger.log("DecibelWindowCallback -> dispatchKeyShortcutEvent") }.let {
            localCallback.dispatchKeyShortcutEvent(event)
        }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent) =
        also { logger.log("DecibelWindowCallback -> dispatchPopulateAccessibilityEvent") }.let {
            localCallback.dispatchPopulateAccessibilityEvent(event)
        }

    /**
     * Recording happens before delegation and whether or not the wrapped callback consumes the
     * event, so every touch reaching the window is stored, including ones the app ignores; the
     * returned Boolean still comes from localCallback.
     */
    override fun dispatchTouchEvent(event: MotionEvent) =
        also {
            logger.log("DecibelWindowCallback -> dispatchTouchEvent method called for screenId $screenId and event $event")
            // Keyed by the screenId fixed at construction, so all touches through this wrapper are
            // attributed to a single screen.
            touchEventDataSource.put(screenId, event)
        }.let {
            localCallback.dispatchTouchEvent(event)
        }

    override fun dispatchTrackballEvent(event: MotionEvent) =
        also { logger.log("DecibelWindowCallback -> dispatchTrackballEvent") }.let {
            localCallback.dispatchTrackballEvent(event)
        }

    /**
     * Void callbacks like this one only log and forward, with no result to pass back.
     */
    override fun onActionModeFinished(mode: ActionMode?) {
        logger.log("DecibelWindowCallback -> onActionModeFinished")
        localCallback.onActionModeFinished(mode)
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        logger.log("DecibelWindowCallback -> onActionModeStarted")
        localCallback.onActionModeStarted(mode)
    }

    override fun onAttachedToWindow() {
        logger.log("DecibelWindowCallback -> onAttachedToWindow")
        localCallback.onAttachedToWindow()
    }

    override fun onContentChanged() {
        logger.log("DecibelWindowCallback -> onContentChanged")
        localCallback.onContentChanged()
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu) =
        also { logger.log("DecibelWindowCallback -> onCreatePanelMenu") }.let {
            localCallback.onCreatePanelMenu(featureId, menu)
        }

    /**
     * Returns whatever View the wrapped callback builds, null included, untouched.
     */
    override fun onCreatePanelView(featureId: Int) =
        also { logger.log("DecibelWindowCallback -> onCreatePanelView") }.let {
            localCallback.onCreatePanelView(featureId)
        }

    override fun onDetachedFromWindow() {
        logger.log("DecibelWindowCallback -> onDetachedFromWindow")
        localCallback.onDetachedFromWindow()
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem) =
        also { logger.log("DecibelWindowCallback -> onMenuItemSelected") }.let {
            localCallback.onMenuItemSelected(featureId, item)
        }

    override fun onMenuOpened(featureId: Int, menu: Menu) =
        also { logger.log("DecibelWindowCallback -> onMenuOpened") }.let {
            localCallback.onMenuOpened(featureId, menu)
        }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        logger.log("DecibelWindowCallback -> onPanelClosed")
        localCallback.onPanelClosed(featureId, menu)
    }

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu) =
        also { logger.log("DecibelWindowCallback -> onPreparePanel") }.let {
            localCallback.onPreparePanel(featureId, view, menu)
        }

    override fun onSearchRequested() =
        also { logger.log("DecibelWindowCallback -> onSearchRequested") }.let {
            localCallback.onSearchRequested()
        }

    /**
     * The SearchEvent overload exists only from API O (26), and the annotation limits calls to it
     * to those versions; the no-argument overload above covers all levels.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onSearchRequested(searchEvent: SearchEvent?) =
        also { logger.log("DecibelWindowCallback -> onSearchRequested") }.let {
            localCallback.onSearchRequested(searchEvent)
        }

    override fun onWindowAttributesChanged(params: WindowManager.LayoutParams?) {
        logger.log("DecibelWindowCallback -> onWindowAttributesChanged")
        localCallback.onWindowAttributesChanged(params)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        logger.log("DecibelWindowCallback -> onWindowFocusChanged")
        localCallback.onWindowFocusChanged(hasFocus)
    }

    /**
     * Returns the ActionMode the wrapped callback produces, or null when it declines, exactly as
     * received.
     */
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?) =
        also { logger.log("DecibelWindowCallback -> onWindowStartingActionMode") }.let {
            localCallback.onWindowStartingActionMode(callback)
        }

    /**
     * The typed variant exists only from API M (23); on older devices the window calls only the
     * single-argument overload above.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int) =
        also { logger.log("DecibelWindowCallback -> onWindowStartingActionMode") }.let {
            localCallback.onWindowStartingActionMode(callback, type)
        }
}
