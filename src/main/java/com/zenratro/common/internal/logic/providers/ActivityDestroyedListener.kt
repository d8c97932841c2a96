/*
 * Single-method callback that receives an Activity through onActivityDestroyed; implementers
 * supply the reaction.
 */
package com.zenratro.common.internal.logic.providers

import android.app.Activity

interface ActivityDestroyedListener {
    fun onActivityDestroyed(activity: Activity)
}
