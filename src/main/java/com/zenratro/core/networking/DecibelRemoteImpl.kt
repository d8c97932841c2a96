/*
 * Implements DecibelRemote by delegating each call to NetworkStack and converting the Retrofit
 * Response with getResult. Every method uses the same catch chain: I/O and other failures turn
 * into Result.Unexpected with the exception's message, or Error when that message is null, while
 * cancellation is rethrown. getAppConfig also sends its request only when the connection type
 * recorded at construction is WIFI.
 */
package com.zenratro.core.networking

import android.content.Context

import com.zenratro.common.enums.ConnectivityType
import com.zenratro.common.internal.logic.Result
import com.zenratro.common.internal.logic.providers.ApplicationProvider
import com.zenratro.common.internal.models.Customer
import com.zenratro.common.internal.models.SessionInfoData
import com.zenratro.core.data.models.api.AppConfigResponse
import com.zenratro.core.data.models.api.CreateVideoResponse
import com.zenratro.core.data.models.api.SessionInfoResponse
import com.zenratro.core.data.models.api.UploadSessionResponse
import com.zenratro.core.data.models.api.VideoInfoDataBody

import java.io.IOException
import java.util.concurrent.CancellationException

class DecibelRemoteImpl(
    private val networkStack: NetworkStack,
) : DecibelRemote {
    /**
     * This is read once, when the object is built, so a later change of network is never seen
     * here. ApplicationProvider.application must already be set before construction.
     */
    private val connectionType: ConnectivityType =
        NetworkStack.getConnectionType(ApplicationProvider.application as Context)

    override suspend fun getSessionInformation(
        customer: Customer,
    ): Result<SessionInfoResponse> = try {
        // getResult can throw IOException while it reads the error body, and that case also
        // becomes Result.Unexpected.
        networkStack.getSessionInformation(customer).getResult()
    } catch (e: IOException) {
        Result.Unexpected(message = e.localizedMessage ?: "Error")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.Unexpected(message = e.localizedMessage ?: "Error")
    }

    override suspend fun uploadSession(
        sessionInfo: SessionInfoData,
    ): Result<UploadSessionResponse> = try {
        networkStack.uploadSession(sessionInfo).getResult()
    } catch (e: IOException) {
        Result.Unexpected(message = e.localizedMessage ?: "Error")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.Unexpected(message = e.localizedMessage ?: "Error")
    }

    override suspend fun getAppConfig(customer: Customer): Result<AppConfigResponse> = try {
        // On any connection type other than WIFI, the method returns Unexpected without sending a
        // request.
        if (connectionType == ConnectivityType.WIFI) {
            networkStack.getAppConfig(customer).getResult()
        } else {
            Result.Unexpected(message = "The type of internet connection is not WIFI")
        }
    } catch (e: IOException) {
        Result.Unexpected(message = e.localizedMessage ?: "Error")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.Unexpected(message = e.localizedMessage ?: "Error")
    }

    override suspend fun createVideo(videoInfo: VideoInfoDataBody): Result<CreateVideoResponse> = try {
        networkStack.createVideo(videoInfo).getResult()
    } catch (e: IOException) {
        Result.Unexpected(message = e.localizedMessage ?: "Error")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.Unexpected(message = e.localizedMessage ?: "Error")
    }
}
