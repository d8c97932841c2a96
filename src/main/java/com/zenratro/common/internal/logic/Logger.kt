/*
 * Logging contract; callers may omit the throwable, which defaults to null.
 */
package com.zenratro.common.internal.logic

interface Logger {
    fun log(message: String, throwable: Throwable? = null)
}
