package com.zenratro.common.internal.logic.providers

import android.app.Application

internal var _appliation: Application? = null
    private set

/**
 * Keeps the application, starts following its activities and runs the listeners that waited for it.
 */
internal fun set_appliation(app: Application) {
    _appliation = app
    ActivityProvider.track(app)
    while (true) {
        val listener = ApplicationProvider.applicationListeners.poll() ?: break
        listener(app)
    }
}
