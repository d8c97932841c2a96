package com.zenratro.common.internal.logic

import gq.c_2

class KotlinLogger(private val tag: String = "\ud83d\udd36SampleSdk\ud83d\udd37 (\ud83e\uded0)") : Logger {
    private val logger = c_2.a.a { }

    /**
     * Output is the tag, "::" and the message; a throwable also appends " -> " and its text.
     */
    override fun log(message: String, throwable: Throwable?) {
        if (throwable != null) {
            logger.b(throwable) { this.tag + "::" + message + " -> " + throwable }
        } else {
            logger.d { this.tag + "::" + message }
        }
    }
}
