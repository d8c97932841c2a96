/*
 * Defines the network operations in terms of domain models and folds every outcome into a Result,
 * so callers never handle a Retrofit Response or a raw HTTP status.
 */
package com.zenratro.core.networking

import com.zenratro.common.internal.logic.Result
import com.zenratro.common.internal.models.Customer
import com.zenratro.common.internal.models.SessionInfoData
import com.zenratro.core.data.models.api.AppConfigResponse
import com.zenratro.core.data.models.api.CreateVideoResponse
import com.zenratro.core.data.models.api.SessionInfoResponse
import com.zenratro.core.data.models.api.UploadSessionResponse
import com.zenratro.core.data.models.api.VideoInfoDataBody

interface DecibelRemote {

    suspend fun getSessionInformation(
        customer: Customer,
    ): Result<SessionInfoResponse>

    /**
     * The whole SessionInfoData value is passed in, and the implementation chooses which of its
     * fields go into the request.
     */
    suspend fun uploadSession(
        sessionInfo: SessionInfoData,
    ): Result<UploadSessionResponse>

    suspend fun getAppConfig(customer: Customer): Result<AppConfigResponse>

    suspend fun createVideo(videoInfo: VideoInfoDataBody): Result<CreateVideoResponse>
}
