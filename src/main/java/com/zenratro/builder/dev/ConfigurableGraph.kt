/*
 * Builds the SDK's dependencies for this build variant and hands them through Params to
 * DecibelSdkBuilder. The dependencies are two server base URLs read from the app's string
 * resources, a logger, an OkHttp builder that logs request and response bodies, and the
 * dispatchers. Each value is created lazily on first read. Reading decibelSdk pulls in all the
 * others, so the Application must be registered with ApplicationProvider before then.
 */
package com.zenratro.builder.dev

import com.zenratro.buildercommon.DecibelSdk
import com.zenratro.buildercommon.DecibelSdkBuilder
import com.zenratro.buildercommon.internal.DecibelSdkImpl
import com.zenratro.common.internal.logic.DecibelDispatchers
import com.zenratro.common.internal.logic.KotlinLogger
import com.zenratro.common.internal.logic.Logger
import com.zenratro.common.internal.logic.providers.ApplicationProvider
import com.zenratro.common.internal.models.Params
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal interface ConfigurableGraph {

    val collectionApiBaseUrl: String

    val videoApiBaseUrl: String

    val logger: Logger

    val okHttpBuilder: OkHttpClient.Builder

    val dispatchers: DecibelDispatchers

    val decibelSdk: DecibelSdk

    class Impl : ConfigurableGraph {

        /**
         * The default lazy is synchronized and runs once, so a URL is read from resources a single
         * time and keeps that value for the life of this Impl.
         */
        override val collectionApiBaseUrl by lazy {
            setting("decibel_collection_api_base_url")
        }

        override val videoApiBaseUrl by lazy {
            setting("decibel_video_api_base_url")
        }

        override val logger by lazy {
            KotlinLogger()
        }

        override val okHttpBuilder by lazy {
            OkHttpClient.Builder()
                .addNetworkInterceptor(
                    HttpLoggingInterceptor().setLevel(
                        HttpLoggingInterceptor.Level.BODY,
                    ),
                )
        }

        override val dispatchers by lazy {
            DecibelDispatchers()
        }

        /**
         * Evaluating the Params arguments forces every lazy value above, in argument order; the
         * declared type DecibelSdkImpl narrows the interface's DecibelSdk.
         */
        override val decibelSdk: DecibelSdkImpl by lazy {
            DecibelSdkBuilder(
                Params(
                    collectionApiBaseUrl = collectionApiBaseUrl,
                    videoApiBaseUrl = videoApiBaseUrl,
                    okHttpBuilder = okHttpBuilder,
                    dispatchers = dispatchers,
                    logger = logger,
                ),
            ).build()
        }
    }

    companion object {

        /**
         * Each call returns a fresh Impl whose lazy values are not yet computed.
         */
        fun create(): ConfigurableGraph = Impl()
    }
}

/**
 * A server address from the app's string resources (decibel_*_api_base_url).
 */
private fun setting(name: String): String {
    // When no Application is registered yet, requireNotNull throws IllegalArgumentException with
    // this message.
    val application = requireNotNull(ApplicationProvider.application) { "Decibel needs the Application first" }
    // getIdentifier returns 0 when the app package has no string resource with this name, and
    // getString(0) then throws Resources.NotFoundException.
    return application.getString(application.resources.getIdentifier(name, "string", application.packageName))
}
