/*
 * Uploads one recorded screen's screenshots to the backend as a multipart request, running as a
 * WorkManager coroutine job. The caller enqueues the worker with input from buildData, whose keys
 * doWork reads back as the screen id and name. On the SDK's io dispatcher, doWork builds the body
 * from the shared session, recording, video-name and masked-view stores, then calls createVideo.
 * After an accepted response, a non-retryable error or the last allowed attempt, it clears that
 * screen's cached data and reports success; certain 5xx codes get a retry instead.
 */
package com.zenratro.core.workers

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenratro.common.internal.logic.SessionDataSource
import com.zenratro.common.internal.models.Session
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.data.models.ImageDuration
import com.zenratro.core.data.models.ScreenshotData
import com.zenratro.core.data.models.api.VideoInfoDataBody
import com.zenratro.core.screen.ScreenMaskedViewsDataSource
import com.zenratro.core.screen.ScreenRecordingDataSource
import com.zenratro.core.screen.ScreenVideoNameDataSource
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

internal class UploadVideoWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    private val coreSdk = DecibelSdkCore.getInstance()

    private val sessionDataSource = SessionDataSource
    private val screenRecordingDataSource = ScreenRecordingDataSource
    private val screenVideoNameDataSource = ScreenVideoNameDataSource
    private val screenMaskedViewsDataSource = ScreenMaskedViewsDataSource

    /**
     * Removes the video name, masked views and screenshots for this screen; doWork calls it only
     * on paths that finish the work, so a retry still finds its data.
     */
    private fun clearResources(screenId: Long, screenName: String) {
        screenVideoNameDataSource.clear(screenId)
        screenMaskedViewsDataSource.get().remove(screenName)
        screenRecordingDataSource.clear(screenId, logger = coreSdk.logger)
    }

    private fun Uri.toByteArray(): ByteArray {
        val contentResolver = coreSdk.appContext.contentResolver
        // A null stream falls back to an empty array, so the image part is still sent, with zero
        // bytes.
        return contentResolver.openInputStream(this)?.buffered()?.use { it.readBytes() }
            ?: byteArrayOf()
    }

    private fun ScreenshotData.toImageDuration(): ImageDuration {
        // toSeconds truncates, e.g. 1,500,000,000 ns gives 1 s and 400,000,000 ns gives 0, which
        // is then raised to 1, so each image lasts at least one second.
        val duration = TimeUnit.NANOSECONDS.toSeconds(focusTimeInNanos)
        return ImageDuration(file.name, if (duration <= 0) 1 else duration)
    }

    private fun File.toMultipartBodyPart(): MultipartBody.Part {
        val byteArray = Uri.fromFile(this).toByteArray()
        val requestBody = byteArray.toRequestBody("image/*".toMediaTypeOrNull(), 0, byteArray.size)
        return MultipartBody.Part.createFormData("images", name, requestBody)
    }

    private fun String.toRequestBody() = this.toRequestBody("text/plain".toMediaTypeOrNull())

    private fun Session.toVideoInfoDataBody(screenId: Long): VideoInfoDataBody {
        val fileItems: MutableList<MultipartBody.Part> = mutableListOf()
        val imageDurations: MutableList<ImageDuration> = mutableListOf()

        screenRecordingDataSource.get(screenId)?.let { screenVideo ->
            screenVideo.screenshots
                ?.distinctBy { it.file.name }
                ?.forEach {
                    imageDurations.add(it.toImageDuration())
                    fileItems.add(it.file.toMultipartBodyPart())
                }
        }

        return VideoInfoDataBody(
            sid = localSessionId.toRequestBody(),
            lid = leadId.toRequestBody(),
            accountId = accountId.toString().toRequestBody(),
            propertyId = propertyId.toString().toRequestBody(),
            videoName = screenVideoNameDataSource.get(screenId).toString().toRequestBody(),
            imagesDuration = Json.encodeToString(ListSerializer(ImageDuration.serializer()), imageDurations).toRequestBody(),
            images = fileItems
        )
    }

    override suspend fun doWork(): Result {
        // A missing id reads as 0, and a missing name becomes the text "null" through toString on
        // a null String.
        val screenId = inputData.getLong(PARAM_SCREEN_ID, 0)
        val screenName = inputData.getString(PARAM_SCREEN_NAME).toString()
        return withContext(coreSdk.dispatchers.io) {
            val body = sessionDataSource.get().toVideoInfoDataBody(screenId)
            when (val res = coreSdk.createVideo(body)) {
                is com.zenratro.common.internal.logic.Result.Expected -> res.run {
                    coreSdk.logger.log("doWork ${result.message}")
                    clearResources(screenId, screenName)
                    Result.success()
                }

                is com.zenratro.common.internal.logic.Result.Unexpected -> res.run {
                    coreSdk.logger.log("doWork runAttemptCount: $runAttemptCount")
                    // WorkManager starts runAttemptCount at 0, so a count of 5 means this is the
                    // sixth run and no further retry is scheduled.
                    return@withContext if (runAttemptCount == MAX_NUMBER_OF_RETRIES) {
                        coreSdk.logger.log("doWork max number of retries exceeded, should STOP")
                        clearResources(screenId, screenName)
                        // Reporting success here ends the work for good, since WorkManager does
                        // not run a succeeded job again.
                        Result.success()
                    } else if (shouldRetry(code)) {
                        coreSdk.logger.log("doWork should RETRY")
                        Result.retry()
                    } else {
                        coreSdk.logger.log("doWork failure for $screenId, should STOP")
                        clearResources(screenId, screenName)
                        Result.success()
                    }
                }
            }
        }
    }

    // Only transient server-side errors are worth retrying.
    private fun shouldRetry(code: Int): Boolean {
        // For example, 503 leads to a retry, while 400 or 404 ends the work.
        return when (code) {
            HttpURLConnection.HTTP_INTERNAL_ERROR,
            HttpURLConnection.HTTP_BAD_GATEWAY,
            HttpURLConnection.HTTP_UNAVAILABLE,
            HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> true
            else -> false
        }
    }

    companion object {
        private const val MAX_NUMBER_OF_RETRIES = 5
        private const val PARAM_SCREEN_ID = "screen-id"
        private const val PARAM_SCREEN_NAME = "screen-name"

        /**
         * The keys must match those doWork reads, or it falls back to id 0 and the name "null".
         */
        fun buildData(screenId: Long, screenName: String): Data {
            return Data.Builder().putAll(
                mapOf(
                    PARAM_SCREEN_ID to screenId,
                    PARAM_SCREEN_NAME to screenName
                )
            ).build()
        }
    }

}
