/*
 * Schedules the upload of one screen as two chained WorkManager jobs: the screen info worker
 * first, then the video worker, both waiting for an unmetered network.
 */
package com.zenratro.core.workers

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zenratro.common.internal.models.ScreenInfo

/**
 * Every screen uses this one name, so uploads for all screens join a single queue instead of
 * running in parallel.
 */
private const val UNIQUE_WORK_NAME = "uploadScreenInfo"

/**
 * An implementation of [UploadTasks] that uses WorkManager api to enqueue the upload tasks of the
 * screens
 */
class UploadTasksImpl(private val workManager: WorkManager) : UploadTasks {

    /**
     * One constraint object is reused for both requests of every screen.
     */
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.UNMETERED)
        .build()

    override fun uploadScreen(screenInfo: ScreenInfo, parentScreenId: Long) {
        val uploadScreenInfoOneTimeRequest = OneTimeWorkRequestBuilder<UploadScreenInfoWorker>()
            .setConstraints(constraints)
            .setInputData(UploadScreenInfoWorker.buildData(screenInfo.id, screenInfo.name, parentScreenId))
            .build()

        // WorkManager starts this request only after the screen info request has succeeded, so a
        // screen's video never uploads ahead of its data.
        val uploadVideoOneTimeRequest = OneTimeWorkRequestBuilder<UploadVideoWorker>()
            .setConstraints(constraints)
            .setInputData(UploadVideoWorker.buildData(screenInfo.id, screenInfo.name))
            .build()

        // ExistingWorkPolicy.APPEND_OR_REPLACE to execute the workers in sequential order
        workManager.beginUniqueWork(
            UNIQUE_WORK_NAME,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            uploadScreenInfoOneTimeRequest
        ).then(uploadVideoOneTimeRequest)
            .enqueue()
    }
}
