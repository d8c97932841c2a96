/*
 * Builds lazily cached Retrofit clients for two base URLs and sends each Api call through the
 * matching one, on a coroutine context that can be configured. The Builder collects the URLs, the
 * context, the service interface and the OkHttp builder, and refuses to build if any required
 * value is missing; the private constructor means every instance comes from it. Collection calls
 * go through apiService() and client(), and the video call goes through apiServiceVideo() and
 * clientVideo(); each Retrofit is created on first use and then reused. The companion object adds
 * static connectivity helpers: classifying the active transport, probing two hosts, and keeping
 * one registered Wi-Fi callback.
 */
package com.zenratro.core.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import com.zenratro.common.enums.ConnectivityType
import com.zenratro.common.extensions.deviceName
import com.zenratro.common.extensions.isNetworkAvailable
import com.zenratro.common.internal.logic.AndroidLogger
import com.zenratro.common.internal.logic.Logger
import com.zenratro.common.internal.models.Customer
import com.zenratro.common.internal.models.SessionInfoData
import com.zenratro.core.data.models.api.AppConfigResponse
import com.zenratro.core.data.models.api.CreateVideoResponse
import com.zenratro.core.data.models.api.SessionInfoResponse
import com.zenratro.core.data.models.api.UploadSessionResponse
import com.zenratro.core.data.models.api.VideoInfoDataBody
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Handles all API networking.
 */
class NetworkStack private constructor(
    private val collectionApiBaseUrl: String,
    private val videoApiBaseUrl: String,
    private val networkContext: CoroutineContext,
    private val apiServiceClass: Class<ApiService>,
    private val okHttpClientBuilder: OkHttpClient.Builder
) : Api {

    /**
     * When either field is non-null, that instance is used in place of the service created from
     * the matching Retrofit client.
     */
    var apiService: ApiService? = null
    var apiServiceVideo: ApiService? = null

    /**
     * With apiService null, create() is called on the cached Retrofit on every use, so each call
     * gets a fresh service proxy.
     */
    private fun apiService() = apiService ?: client().create(apiServiceClass)
    private fun apiServiceVideo() = apiServiceVideo ?: clientVideo().create(apiServiceClass)

    /**
     * These are filled by client() and clientVideo() on their first call, and a non-null value set
     * from outside is returned as is.
     */
    var client: Retrofit? = null
    var clientVideo: Retrofit? = null

    /**
     * Returns the collection-API Retrofit, building it once against collectionApiBaseUrl and
     * storing it in client through also.
     */
    private fun client(): Retrofit {
        // The early return is what makes client() a cache, so the OkHttp and Moshi setup below
        // runs only while client is null.
        client?.let { retrofitClient -> return retrofitClient }

        // The builder passed to the constructor is the same object clientVideo() uses, so the
        // interceptor is added to that shared builder before build().
        val httpClient = okHttpClientBuilder
            .addNetworkInterceptor(IoExceptionInterceptor())
            .build()

        // KotlinJsonAdapterFactory lets Moshi map the Kotlin response and body classes by
        // reflection without generated adapters.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        // Retrofit expects a base URL that ends with "/" when endpoint paths are relative.
        return Retrofit.Builder()
            .baseUrl(collectionApiBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(httpClient)
            .build()
            .also { client = it }
    }

    /**
     * Mirrors client() but uses videoApiBaseUrl and caches into clientVideo; only createVideo
     * reaches this client.
     */
    private fun clientVideo(): Retrofit {
        clientVideo?.let { retrofitClient -> return retrofitClient }

        val httpClient = okHttpClientBuilder
            .addNetworkInterceptor(IoExceptionInterceptor())
            .build()

        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        return Retrofit.Builder()
            .baseUrl(videoApiBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(httpClient)
            .build()
            .also { clientVideo = it }
    }


    /**
     * Only this call goes to the video base URL; each field of the body is passed as its own
     * argument to the service method.
     */
    override suspend fun createVideo(videoInfo: VideoInfoDataBody): Response<CreateVideoResponse> {
        return withContext(networkContext) {
            apiServiceVideo().createVideo(
                videoInfo.sid,
                videoInfo.lid,
                videoInfo.accountId,
                videoInfo.propertyId,
                videoInfo.videoName,
                videoInfo.imagesDuration,
                videoInfo.images
            )
        }
    }

    /**
     * withContext moves the request onto networkContext, which is Dispatchers.IO unless the
     * Builder was given another context.
     */
    override suspend fun getAppConfig(customer: Customer): Response<AppConfigResponse> {
        return withContext(networkContext) { apiService().getAppConfig(customer.propertyId) }
    }

    override suspend fun getSessionInformation(customer: Customer): Response<SessionInfoResponse> {
        return withContext(networkContext) {
            apiService().getSessionInformation(customer.accountId, customer.propertyId)
        }
    }

    /**
     * Named arguments match each SessionInfoData field to its parameter, so reordering the service
     * signature does not silently swap values.
     */
    override suspend fun uploadSession(sessionInfo: SessionInfoData): Response<UploadSessionResponse> {
        return withContext(networkContext) {
            apiService().uploadSession(
                wid = sessionInfo.wid,
                sid = sessionInfo.sid,
                lid = sessionInfo.lid,
                passed = sessionInfo.passed,
                asset = sessionInfo.asset,
                sessionData = sessionInfo.sessionData,
            )
        }
    }

    /**
     * Every setter returns the Builder through apply so calls can be chained, and nothing is
     * checked until build().
     */
    class Builder {
        private var collectionApiBaseUrl: String? = null
        private var videoApiBaseUrl: String? = null
        /**
         * This is the only optional setting; the others start as null and must be set.
         */
        private var networkContext: CoroutineContext = Dispatchers.IO
        private var apiServiceClass: Class<ApiService>? = null
        private var okHttpClientBuilder: OkHttpClient.Builder? = null

        fun collectionApiBaseUrl(collectionApiBaseUrl: String) = apply { this.collectionApiBaseUrl = collectionApiBaseUrl }

        fun videoApiBaseUrl(videoApiBaseUrl: String) = apply { this.videoApiBaseUrl = videoApiBaseUrl }

        fun networkContext(networkContext: CoroutineContext) = apply { this.networkContext = networkContext }

        fun apiService(apiServiceClass: Class<ApiService>) = apply { this.apiServiceClass = apiServiceClass }

        fun okHttpClientBuilder(okHttpClientBuilder: OkHttpClient.Builder) = apply { this.okHttpClientBuilder = okHttpClientBuilder }

        /**
         * Required values are checked in argument order, so when several are missing the exception
         * names the first one, collectionApiBaseUrl.
         */
        fun build(): NetworkStack {
            return NetworkStack(
                collectionApiBaseUrl = collectionApiBaseUrl ?: throw IllegalArgumentException("`collectionApiBaseUrl` is required"),
                videoApiBaseUrl = videoApiBaseUrl ?: throw IllegalArgumentException("`videoApiBaseUrl` is required"),
                networkContext = networkContext,
                apiServiceClass = apiServiceClass ?: throw IllegalArgumentException("`apiServiceClass` is required"),
                okHttpClientBuilder = okHttpClientBuilder ?:throw IllegalArgumentException("`okHttpClientBuilder` is required")
            )
        }
    }

    @Instrumented
    companion object {

        /**
         * Shared by all companion helpers, including the callbacks that isWifiConnected registers.
         */
        private val logger: Logger = AndroidLogger()

        /**
         * Holds the last callback registered by isWifiConnected so that the next call can
         * unregister it first, keeping at most one registered from here.
         */
        private var wifiNetworkCallback: ConnectivityManager.NetworkCallback? = null

        fun builder() = Builder()

        /**
         * Returns NONE when there is no active network, when its capabilities are null, or when
         * its transport is none of the four listed.
         */
        fun getConnectionType(context: Context): ConnectivityType {
            var result = ConnectivityType.NONE
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetwork and getNetworkCapabilities need API 23, and older devices fall back to
            // the NetworkInfo type below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cm.getNetworkCapabilities(cm.activeNetwork)?.run {
                    // The order of the branches decides ties: a network that reports both Wi-Fi
                    // and cellular transport is classed as WIFI.
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            result = ConnectivityType.WIFI
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            result = ConnectivityType.MOBILE
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            result = ConnectivityType.ETHERNET
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {
                            result = ConnectivityType.BLUETOOTH
                        }
                    }
                }
            } else {
                // activeNetworkInfo can be null with no connection, in which case result stays
                // NONE.
                cm.run {
                    cm.activeNetworkInfo?.run {
                        when (type) {
                            ConnectivityManager.TYPE_WIFI -> result = ConnectivityType.WIFI
                            ConnectivityManager.TYPE_MOBILE -> result = ConnectivityType.MOBILE
                            ConnectivityManager.TYPE_ETHERNET -> result = ConnectivityType.ETHERNET
                            ConnectivityManager.TYPE_BLUETOOTH -> result = ConnectivityType.BLUETOOTH
                        }
                    }
                }
            }
            return result
        }

        /**
         * Checks whether a network is available and a request to a public host returns HTTP 200.
         *
         * @param context context used to check network availability
         * @return true if the request returned HTTP 200.
         */
        fun hasInternetConnected(context: Context): Boolean {
            // The connection below blocks the calling thread, so callers must run this off the
            // Android main thread.
            if (context.isNetworkAvailable()) {
                try {
                    val url = URL("https://www.google.com")
                    val urlc = URLConnectionInstrumentation.openConnection(url.openConnection()) as HttpURLConnection
                    urlc.setRequestProperty("User-Agent", "ConnectionTest")
                    urlc.setRequestProperty("Connection", "close")
                    // Only the connect timeout is set to one second; reading the response uses the
                    // connection's default read timeout.
                    urlc.connectTimeout = 1000 // Timeout in milliseconds
                    try {
                        urlc.connect()
                        logger.log("hasInternetConnected: " + (urlc.responseCode == 200))
                        // Any status other than 200, a redirect included, yields false, and
                        // disconnect() in finally runs before the value is returned.
                        return urlc.responseCode == 200
                    } finally {
                        urlc.disconnect()
                    }
                } catch (e: IOException) {
                    logger.log("Error checking internet connection", e)
                }
            } else {
                logger.log("No network available!")
            }
            // Reached when no network is available, or after an IOException; any other exception
            // goes to the caller.
            logger.log("hasInternetConnected: false")
            return false
        }
        /**
         * Works like hasInternetConnected but probes a different host with another User-Agent, and
         * on a missing network it logs a server message.
         */
        fun hasServerConnected(context: Context): Boolean {
            if (context.isNetworkAvailable()) {
                try {
                    val url = URL("https://server.example")
                    val urlc = URLConnectionInstrumentation.openConnection(url.openConnection()) as HttpURLConnection
                    urlc.setRequestProperty("User-Agent", "Test")
                    urlc.setRequestProperty("Connection", "close")
                    urlc.connectTimeout = 1000 // Timeout in milliseconds
                    try {
                        urlc.connect()
                        logger.log("hasServerConnected: " + (urlc.responseCode == 200))
                        return urlc.responseCode == 200
                    } finally {
                        urlc.disconnect()
                    }
                } catch (e: IOException) {
                    logger.log("Error checking server connection", e)
                }
            } else {
                logger.log("Server is unavailable!")
            }
            logger.log("hasServerConnected: false")
            return false
        }

        /**
         * Returns nothing; it only registers a callback that logs Wi-Fi network events, swapping
         * out any callback registered by an earlier call.
         */
        fun isWifiConnected (context: Context) {
            logger.log("isWifiConnected")
            val appContext = context.applicationContext
            // The callback keeps the application context instead of the given one, so a
            // registration that outlives an Activity does not hold on to it.
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    logger.log("NetworkCallback network called from onAvailable ")
                    // The system service is fetched inside onAvailable, on the callback's thread,
                    // each time a Wi-Fi network appears.
                    val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val wifiName = wifiManager.deviceName()
                    logger.log("wifiName: $wifiName")
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    logger.log("networkcallback called from onLosing")
                }

                override fun onLost(network: Network) {
                    logger.log("networkcallback called from onLost")
                }

                override fun onUnavailable() {
                    logger.log("networkcallback called from onUnvailable")
                }
            }

            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The request limits the callback to networks with Wi-Fi transport.
            val builder: NetworkRequest.Builder = NetworkRequest.Builder()
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)


            // unregisterNetworkCallback throws when the callback is not registered, and the catch
            // makes that case only a log line.
            try {
                wifiNetworkCallback?.let { cm.unregisterNetworkCallback(it) }
            } catch (e: Exception) {
                logger.log("NetworkCallback for Wi-fi was not registered or already unregistered")
            }

            // The new callback is stored only after registration succeeds, so a failed register
            // leaves wifiNetworkCallback pointing at the previous one.
            cm.registerNetworkCallback(builder.build(), networkCallback)
            wifiNetworkCallback = networkCallback


        }
    }
}
