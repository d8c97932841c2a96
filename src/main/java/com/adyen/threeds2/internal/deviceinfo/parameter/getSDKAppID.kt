package com.adyen.threeds2.internal.deviceinfo.parameter

/**
 * One 3DS2 device parameter: reads its value from the device when asked.
 */
abstract class getSDKAppID {

    abstract fun getDeviceData(): DeviceParameterResult
}
