package com.zenratro.core.workers

import com.zenratro.common.internal.models.ScreenInfo

/**
 * Specifies the tasks to enqueue to upload the screen
 */
interface UploadTasks {
    /**
     * @param screenInfo that should be uploaded
     * @param parentScreenId id of the parent screen of [screenInfo]
     */
    fun uploadScreen(screenInfo: ScreenInfo, parentScreenId: Long)
}
