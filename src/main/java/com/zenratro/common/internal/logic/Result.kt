/*
 * Outcome type: Expected wraps a value, while Unexpected carries a message and a code defaulting
 * to 500.
 */
package com.zenratro.common.internal.logic

sealed class Result<out T> {
    data class Expected<out T>(val result: T) : Result<T>()
    data class Unexpected(val code: Int = 500, val message: String) : Result<Nothing>()
}
