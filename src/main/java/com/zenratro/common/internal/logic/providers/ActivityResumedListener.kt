/*
 * Single-method callback that receives an Activity through onActivityResumed; implementers supply
 * the reaction.
 */
package com.zenratro.common.internal.logic.providers

import android.app.Activity

interface ActivityResumedListener {
    fun onActivityResumed(activity: Activity)
}
