/*
 * Logger implementation that drops every message and throwable without output.
 */
package com.zenratro.common.internal.logic

class NoOpLogger : Logger {
    override fun log(message: String, throwable: Throwable?) {}
}
