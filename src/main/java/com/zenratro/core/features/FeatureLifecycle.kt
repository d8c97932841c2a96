/*
 * Process-wide singleton holding the current lifecycle state and a count of app launches.
 */
package com.zenratro.core.features

import com.zenratro.common.enums.LifecycleState

internal object FeatureLifecycle {

    var state: LifecycleState = LifecycleState.INITIALIZED
    var appLaunches = 0
}
