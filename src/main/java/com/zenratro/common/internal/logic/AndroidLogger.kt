/*
 * Sends log messages to the Android log under a fixed tag: error level with the throwable
 * attached, otherwise debug level.
 */
package com.zenratro.common.internal.logic

class AndroidLogger(private val tag: String = "\ud83d\udd36SampleSdk\ud83d\udd37 (\ud83e\uded0)") :
    Logger {
    override fun log(message: String, throwable: Throwable?) {
        if (throwable != null) {
            android.util.Log.e(this.tag, message, throwable)
        } else {
            android.util.Log.d(this.tag, message)
        }
    }
}
