/*
 * Content provider whose onCreate passes its context to set_appliation only when that context is
 * an Application, and always reports success.
 */
package com.zenratro.common.internal.logic.providers

import android.app.Application

internal class AppContextProvider : EmptyProvider() {
    override fun onCreate(): Boolean {
        context?.let {
            when (it) {
                is Application -> set_appliation(it)
            }
        }
        return true
    }
}
