/*
 * Logs through kotlin-logging with each message prefixed by the tag and "::", at error level with
 * the throwable attached and also appended to the text, otherwise at debug.
 */
package com.zenratro.common.internal.logic

import mu.KotlinLogging

class KotlinLogger(private val tag: String = "\ud83d\udd36SampleSdk\ud83d\udd37 (\ud83e\uded0)") : Logger {
    private val logger = KotlinLogging.logger { }

    override fun log(message: String, throwable: Throwable?) {
        if (throwable != null) {
            logger.error(throwable) { this.tag + "::" + message + " -> " + throwable }
        } else {
            logger.debug { this.tag + "::" + message }
        }
    }
}
