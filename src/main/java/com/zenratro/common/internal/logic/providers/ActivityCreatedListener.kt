/*
 * Single-method callback that receives an Activity through onActivityCreated; implementers supply
 * the reaction.
 */
package com.zenratro.common.internal.logic.providers

import android.app.Activity

interface ActivityCreatedListener {
    fun onActivityCreated(activity: Activity)
}
