/*
 * Retrofit service interface of four suspend calls, each returning the raw Response, so a non-2xx
 * status arrives as a response to check rather than as an exception.
 */
package com.zenratro.core.networking

import com.zenratro.common.internal.models.Customer
import com.zenratro.common.internal.models.SessionInfoData
import com.zenratro.core.data.models.api.AppConfigResponse
import com.zenratro.core.data.models.api.CreateVideoResponse
import com.zenratro.core.data.models.api.SessionInfoResponse
import com.zenratro.core.data.models.api.UploadSessionResponse
import com.zenratro.core.data.models.api.VideoInfoDataBody
import retrofit2.Response

/**
 * The Decibel server calls.
 */
interface Api {
    suspend fun createVideo(videoInfo: VideoInfoDataBody): Response<CreateVideoResponse>
    /**
     * getAppConfig and getSessionInformation both identify the caller by a Customer: its account,
     * property and session ids.
     */
    suspend fun getAppConfig(customer: Customer): Response<AppConfigResponse>
    suspend fun getSessionInformation(customer: Customer): Response<SessionInfoResponse>
    suspend fun uploadSession(sessionInfo: SessionInfoData): Response<UploadSessionResponse>
}
