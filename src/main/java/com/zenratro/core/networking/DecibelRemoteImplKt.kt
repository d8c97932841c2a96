/*
 * Converts a Retrofit Response into Result, turning a success into Expected with the body and a
 * failure into Unexpected with the status code and error text.
 */
@file:JvmName("DecibelRemoteImplKt")

package com.zenratro.core.networking

import com.zenratro.common.internal.logic.Result

import java.io.IOException

import retrofit2.Response

@Throws(IOException::class)
fun <T> Response<T>.getResult(): Result<T> =
    if (isSuccessful) {
        Result.Expected(body()!!)
    } else {
        Result.Unexpected(
            code = code(),
            message = errorBody()!!.string(),
        )
    }
