/*
 * Keeps screen records in one process-wide insertion-ordered map keyed by id; put stores records,
 * updateIsUploaded flags them, and lookups go by id, name or parent link.
 */
package com.zenratro.common.internal.logic

import com.zenratro.common.internal.models.ScreenInfo

object ScreenInfoDataSource {
    private val screens = mutableMapOf<Long, ScreenInfo>()

    /**
     * An unknown parent id yields an empty list from getWithChildren, so this returns true.
     */
    fun areAllScreensUploaded(parentScreenId: Long): Boolean =
        getWithChildren(parentScreenId).all { it.isUploaded }

    fun get(): MutableMap<Long, ScreenInfo> = screens

    // The screen with the given id followed by every screen whose parent is that id
    fun getWithChildren(screenId: Long): List<ScreenInfo> =
        screens.values.firstOrNull { it.id == screenId }?.let { screen ->
            mutableListOf(screen).apply {
                addAll(screens.values.filter {
                    it.parent.isNotEmpty() && it.parent == screen.id.toString()
                })
            }
        } ?: emptyList()

    fun put(screenId: Long, screenInfo: ScreenInfo) {
        screens.put(screenId, screenInfo)
    }

    fun updateIsUploaded(screenId: Long) {
        screens[screenId]?.isUploaded = true
    }

    /**
     * findLast picks the most recently inserted name match; with none, a new default ScreenInfo is
     * returned.
     */
    operator fun get(screenName: String): ScreenInfo = screens.values.findLast { it.name == screenName } ?: ScreenInfo()
}
