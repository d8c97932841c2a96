/*
 * Builds a goal from a name, an optional value and a currency, then stores it against the latest
 * stored screen. sendGoalInformation fills in the goal's fields and passes it to saveGoal.
 * saveGoal does the lookup and save later on the IO dispatcher within the session scope, and logs
 * every call.
 */
package com.zenratro.core.features

import com.zenratro.common.enums.Currency
import com.zenratro.common.internal.logic.ScreenInfoDataSource
import com.zenratro.common.internal.models.ScreenInfo
import com.zenratro.core.DecibelSdkCore
import com.zenratro.core.data.models.Goal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FeatureGoal(
    private val coreSdk: DecibelSdkCore,
    private val sdkSession: CoroutineScope,
    private val screenInfoDataSource: ScreenInfoDataSource
) {

    private fun saveGoal(goal: Goal) {

        sdkSession.launch(coreSdk.dispatchers.io) {

            val screenInfo = screenInfoDataSource.get().values.lastOrNull() ?: ScreenInfo()

            // When no named screen is stored yet, the goal is dropped rather than kept for later.
            if (screenInfo.name.isNotEmpty()) {

                coreSdk.realmRepository.saveCollection(screenInfo.id, goal)
            }

            coreSdk.logger.log("🎯 FeatureGoal::saveGoal method called -> screenName: ${screenInfo.name}")
        }
    }

    fun sendGoalInformation(
        goalName: String,
        value: Double?,
        currency: Currency?
    ) {

        val goal = Goal(
            goalName
        )

        // A null value also passes this check, so conv becomes null; only exactly 0.0 leaves conv
        // untouched.
        if (value != 0.0) goal.conv = value

        // A null currency passes too, so conc becomes null; only Currency.EMPTY leaves conc
        // untouched.
        if (currency != Currency.EMPTY) goal.conc = currency?.value

        this.saveGoal(goal)
    }
}
