/*
 * Process-wide map from screen id to video name; the name is the id as decimal text, so put(42)
 * stores "42".
 */
package com.zenratro.core.screen

object ScreenVideoNameDataSource {
    private val videoNameByScreen = mutableMapOf<Long, String>()
    fun get() = videoNameByScreen
    fun clear(screenId: Long) {
        videoNameByScreen.remove(screenId)
    }

    fun put(screenId: Long) {
        videoNameByScreen[screenId] = screenId.toString()
    }

    fun get(screenId: Long) = videoNameByScreen[screenId]
}
