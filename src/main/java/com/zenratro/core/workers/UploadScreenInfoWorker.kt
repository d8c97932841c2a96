/*
 * Uploads the stored data of one screen as a JSON asset, then clears local storage for it. A
 * caller packs the screen id, name and parent id with buildData. doWork reads them back, fetches
 * the screen's collections and wraps them with the current session's ids into SessionInfoData. It
 * then hands that to the core SDK upload. Success, a non-retryable error or reaching the retry cap
 * all lead to remove; only 500, 502, 503 and 504 ask WorkManager to retry.
 */
package com.zenratro.core.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.Data
import androidx.work.workDataOf
import com.zenratro.common.internal.logic.ScreenInfoDataSource
import com.zenratro.common.internal.logic.SessionDataSource
import com.zenratro.common.internal.models.Session
import com.zenratro.common.internal.models.SessionInfoData
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.data.models.api.UploadSessionResponse
import com.zenratro.core.event.TouchEventDataSource
import com.zenratro.core.screen.ScreenRecordingDataSource
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadScreenInfoWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    private val coreSdk = DecibelSdkCore.getInstance()
    private val sessionDataSource = SessionDataSource
    private val screenInfoDataSource = ScreenInfoDataSource
    private val screenRecordingDataSource = ScreenRecordingDataSource
    private val touchEventDataSource = TouchEventDataSource

    companion object {
        private const val PASSED = 1
        private const val OFFSET = 0
        private const val PARAM_SCREEN_ID = "screen-id"
        private const val PARAM_SCREEN_NAME = "screen-name"
        private const val PARAM_PARENT_SCREEN_ID = "parent-screen-id"
        private const val JSON_FILE_EXTENSION = ".json"
        private const val CONTENT_TYPE_APPLICATION_OCTET_STREAM = "application/octet-stream"
        /**
         * This is compared with runAttemptCount, which WorkManager starts at 0, so the worker
         * gives up on the run whose count is 5, after five retries.
         */
        private const val MAX_NUMBER_OF_RETRIES = 5

        fun buildData(screenId: Long, screenName: String, parentScreenId: Long): Data {
            val data = workDataOf(
                PARAM_SCREEN_ID to screenId,
                PARAM_SCREEN_NAME to screenName,
                PARAM_PARENT_SCREEN_ID to parentScreenId
            )
            return Data.Builder().putAll(data).build()
        }
    }

    // Marks the screen as uploaded and, once every screen of the parent is uploaded, clears its stored data
    private suspend fun remove(screenId: Long, screenName: String, parentScreenId: Long) {
        coreSdk.logger.log("doWork upload screen info remove screenId $screenId screenName $screenName")
        screenInfoDataSource.updateIsUploaded(screenId)
        coreSdk.logger.log("doWork upload screen info remove parentScreenId $parentScreenId screenName $screenName")
        if (!screenInfoDataSource.areAllScreensUploaded(parentScreenId)) {
            return
        }

        // Touch events are cleared by parent id, so this runs once, only after the last screen of
        // that parent reports uploaded.
        touchEventDataSource.clear(parentScreenId)

        // Each screen returned for the parent is deleted from the realm repository and then from
        // the data source's own collection.
        screenInfoDataSource.getWithChildren(parentScreenId).forEach { screenInfo ->
            coreSdk.logger.log("doWork upload screen info remove screenId ${screenInfo.id} screenName ${screenInfo.name} DONE")
            coreSdk.realmRepository.removeScreen(screenInfo.id, screenInfo.name)
            screenInfoDataSource.get().remove(screenInfo.id)
        }
    }

    private fun toRequestBody(collections: String): RequestBody {
        // String.toByteArray encodes as UTF-8, and the body covers the whole array from offset 0,
        // labelled as application/octet-stream.
        val byteArray = collections.toByteArray()
        return byteArray.toRequestBody(
            CONTENT_TYPE_APPLICATION_OCTET_STREAM.toMediaTypeOrNull(),
            OFFSET,
            byteArray.size
        )
    }

    /**
     * The asset name is the screen id plus the extension, so screen 42 uploads as "42.json";
     * passed is always 1.
     */
    private fun toSessionInfoData(session: Session, screenId: Long, collections: String) = SessionInfoData(
        wid = session.propertyId,
        sid = session.localSessionId,
        lid = session.leadId,
        passed = PASSED,
        asset = "${screenId}${JSON_FILE_EXTENSION}",
        sessionData = toRequestBody(collections)
    )

    override suspend fun doWork(): Result {
        // All storage and network calls below run on the SDK's io dispatcher.
        return withContext(coreSdk.dispatchers.io) {
            // Missing input falls back to 0 and an empty name rather than failing the work.
            val screenId = inputData.getLong(PARAM_SCREEN_ID, 0L)
            val screenName = inputData.getString(PARAM_SCREEN_NAME) ?: ""
            val parentScreenId = inputData.getLong(PARAM_PARENT_SCREEN_ID, 0L)

            coreSdk.logger.log("doWork upload screen info screenId: $screenId screenName: $screenName parentScreenId $parentScreenId")

            if (screenInfoDataSource.getWithChildren(screenId).size > 1) {
                screenRecordingDataSource.getFirstScreenshot(screenId)
            }

            val collections = coreSdk.realmRepository.getCollections(screenId)

            coreSdk.logger.log("doWork upload screen info collections $collections")

            val sessionInfoData = toSessionInfoData(sessionDataSource.get(), screenId, collections)

            coreSdk.logger.log("doWork upload screen info SessionInfoData asset ${sessionInfoData.asset}")

            val result: com.zenratro.common.internal.logic.Result<UploadSessionResponse> = coreSdk.uploadSession(sessionInfoData)

            when (result) {
                is com.zenratro.common.internal.logic.Result.Expected -> {
                    coreSdk.logger.log("doWork upload screen info ${sessionInfoData.asset} result ${result.result.status}")
                    remove(screenId, screenName, parentScreenId)
                }
                is com.zenratro.common.internal.logic.Result.Unexpected -> {

                    coreSdk.logger.log("doWork upload screen info runAttemptCount: $runAttemptCount")

                    when {
                        // The cap is checked before the status code, so even a 503 on the run with
                        // count 5 stops. The screen is still removed, and success is returned so
                        // the chained video upload can run.
                        runAttemptCount == MAX_NUMBER_OF_RETRIES -> {
                            coreSdk.logger.log("doWork upload screen info max number of retries exceeded,  should STOP")
                            remove(screenId, screenName, parentScreenId)
                            return@withContext Result.success()
                        }
                        // Retrying leaves the screen's stored data in place, so the next attempt
                        // builds and uploads the same asset again.
                        shouldRetry(result.code) -> {
                            coreSdk.logger.log("doWork upload screen info should RETRY")
                            return@withContext Result.retry()
                        }
                        else -> {
                            coreSdk.logger.log("doWork upload screen info failure, should STOP")
                            // Other error codes are not retried: local data is removed as if
                            // uploaded, and control falls through to success.
                            remove(screenId, screenName, parentScreenId)
                        }
                    }
                }
            }
            return@withContext Result.success()
        }
    }

    /**
     * Only these server-side codes count as transient; 501 and every 4xx code stop the upload
     * instead.
     */
    private fun shouldRetry(code: Int) = code == 500 ||
            code == 502 ||
            code == 503 ||
            code == 504

}
