/*
 * Rethrows every failure from the OkHttp chain as an IOException, wrapping any other throwable, so
 * callers have only IOException to handle.
 */
package com.zenratro.core.networking

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class IoExceptionInterceptor : Interceptor {

    @Suppress("TooGenericExceptionThrown")
    override fun intercept(chain: Interceptor.Chain): Response = try {
        chain.proceed(chain.request())
    } catch (e: Throwable) {
        throw e as? IOException ?: IOException(e)
    }
}
