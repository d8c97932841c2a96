/*
 * Exposes the Application held in _appliation and lets callers register callbacks that need it.
 */
package com.zenratro.common.internal.logic.providers

import android.app.Application

import java.util.concurrent.ConcurrentLinkedQueue

object ApplicationProvider {
    internal val applicationListeners = ConcurrentLinkedQueue<(Application) -> Unit>()

    @JvmStatic
    val application: Application?
        get() = _appliation

    @JvmStatic
    fun listen(listener:(Application)->Unit){
        // With an Application present, the listener runs at once on the calling thread; otherwise
        // it is added to the concurrent applicationListeners queue.
        application?.let { listener(it) } ?: kotlin.run{
            applicationListeners.add(listener)
        }
    }
}
