/*
 * Single-method callback that receives an Activity through onActivityPaused; implementers supply
 * the reaction.
 */
package com.zenratro.common.internal.logic.providers

import android.app.Activity

interface ActivityPausedListener {
    fun onActivityPaused(activity: Activity)
}
