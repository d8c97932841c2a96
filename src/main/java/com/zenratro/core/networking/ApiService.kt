/*
 * Declares the Retrofit endpoints for session lookup, session upload, app configuration and video
 * creation. Each call is a suspend function that returns a Response wrapper, so an HTTP error
 * status comes back as a value to inspect rather than as a thrown exception. All paths start with
 * a slash, which makes Retrofit resolve them from the host root of the base URL.
 */
package com.zenratro.core.networking

import com.zenratro.core.data.models.api.AppConfigResponse
import com.zenratro.core.data.models.api.CreateVideoResponse
import com.zenratro.core.data.models.api.SessionInfoResponse
import com.zenratro.core.data.models.api.UploadSessionResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @GET("/i/{accountId}/{propertyId}/app.session")
    suspend fun getSessionInformation(
        @Path("accountId") accountId: Number,
        @Path("propertyId") propertyId: Number,
    ): Response<SessionInfoResponse>

    /**
     * The fixed header sends the RequestBody bytes as raw binary, and the five query values are
     * added after the literal type=asset.
     */
    @Headers("Content-Type:application/octet-stream")
    @POST("/asset/?type=asset")
    suspend fun uploadSession(
        @Query("wid") wid: Number,
        @Query("sid") sid: String,
        @Query("lid") lid: String,
        @Query("passed") passed: Number,
        @Query("asset") asset: String,
        @Body sessionData: RequestBody,
    ): Response<UploadSessionResponse>

    /**
     * The literal get query item stays in the URL, and wid is appended after it.
     */
    @GET("/app-config/?get")
    suspend fun getAppConfig(
        @Query("wid") wid: Number,
    ): Response<AppConfigResponse>

    /**
     * Each scalar field is sent as its own named multipart part, while the image parts carry their
     * own names and are added as given.
     */
    @Multipart
    @POST("/api/video/create")
    suspend fun createVideo(
        @Part("sid") sid: RequestBody,
        @Part("lid") lid: RequestBody,
        @Part("accountId") accountId: RequestBody,
        @Part("propertyId") propertyId: RequestBody,
        @Part("videoName") videoName: RequestBody,
        @Part("imagesDuration") imagesDuration: RequestBody,
        @Part images: List<MultipartBody.Part>,
    ): Response<CreateVideoResponse>
}
