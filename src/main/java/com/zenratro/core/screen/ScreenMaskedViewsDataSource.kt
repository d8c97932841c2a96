/*
 * Process-wide registry of views to mask, keyed by screen name; put replaces any earlier list, and
 * get(name) gives an empty list for unknown screens.
 */
package com.zenratro.core.screen

import android.view.View

object ScreenMaskedViewsDataSource {
    private val screenMaskedViews: MutableMap<String, List<View>> = mutableMapOf()
    fun get() = screenMaskedViews
    fun put(screenName: String, maskedViews: List<View>) {
        screenMaskedViews[screenName] = maskedViews
    }

    fun get(screenName: String) = screenMaskedViews[screenName].orEmpty()
}
