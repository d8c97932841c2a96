package com.adyen.threeds2.internal.deviceinfo.parameter

/**
 * The value a device parameter read, or why it has none.
 */
sealed class DeviceParameterResult {

    sealed class Success : DeviceParameterResult() {

        data class StringValue(val value: String) : Success()

        data class IntValue(val value: Int) : Success()
    }

    data class Failure(val reason: Reason) : DeviceParameterResult() {

        enum class Reason {
            NULL_OR_BLANK
        }
    }
}
