/*
 * Process-wide map of ScreenRecording by screen id, shared by every caller; get() exposes the live
 * map, and clear also deletes the recording's root folder on disk.
 */
package com.zenratro.core.screen

import com.zenratro.common.internal.logic.Logger
import com.zenratro.core.data.models.ScreenRecording

object ScreenRecordingDataSource {
    private val screenRecordings = mutableMapOf<Long, ScreenRecording>()
    fun clear(screenId: Long, logger: Logger) {
        // A missing recording or folder counts as deleted (true), so the entry is dropped; a
        // failed deleteRecursively leaves it in the map.
        val folderDeleted = screenRecordings[screenId]?.rootFile?.takeIf {
            it.exists()
        }?.deleteRecursively() ?: true
        logger.log("folder $folderDeleted deleted for screenId $screenId")
        if (folderDeleted) {
            screenRecordings.remove(screenId)
        }
    }

    fun get() = screenRecordings

    // Keeps only the first screenshot of the recording
    fun getFirstScreenshot(screenId: Long) {
        // Missing or empty screenshot lists are left untouched.
        screenRecordings[screenId]?.screenshots?.takeIf { it.isNotEmpty() }
            ?.also {
                screenRecordings[screenId]?.screenshots = listOf(it.first())
            }
    }

    fun put(screenId: Long, screenRecording: ScreenRecording) {
        screenRecordings[screenId] = screenRecording
    }

    operator fun get(screenId: Long) = screenRecordings[screenId]
}
