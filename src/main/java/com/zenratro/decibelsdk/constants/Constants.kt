/*
 * Shared constants: collection and video-generation base URLs for the production, dev and staging
 * environments, a host used for reachability checks, a log prefix, icon strings for each feature,
 * and numeric limits for device performance, touch handling and a Wi-Fi worker schedule. The units
 * of the numeric values are not stated here.
 */
package com.zenratro.decibelsdk.constants

object Constants {

    const val REACHABILITY_SERVER = "https://www.google.com"
    const val DECIBEL_VIDEO_GENERATOR_SERVICE_PRO = "https://prod-video-generation.zenratro.com"
    const val DECIBEL_VIDEO_GENERATOR_SERVICE_DEV = "https://dev-sigma-video-generation.zenratro.com"
    const val DECIBEL_VIDEO_GENERATOR_SERVICE_STAGING = "https://staging-video-generation.zenratro.com"
    const val DECIBEL_COLLECTION_SERVER_PRO = "https://collection.decibelinsight.net"
    const val DECIBEL_COLLECTION_SERVER_DEV = "https://dev-sigma-collection.decibelinsight.net"
    const val DECIBEL_COLLECTION_SERVER_STAGING = "https://staging-collection.decibelinsight.net"

    const val NO_WIFI = "The type of internet connection is not WIFI"

    /**
     * The flex value of 25 stays below the repeat value of 30, as a periodic schedule's flex
     * window cannot exceed its period.
     */
    const val WIFI_WORKER_REPEAT_INTERVAL = 30L
    const val WIFI_WORKER_FLEX_INTERVAL = 25L

    const val DECIBEL_SDK = "\uD83D\uDD36DecibelSdk\uD83D\uDD37 (\uD83E\uDED0)"

    const val FEATURE_SESSION_REPLAY_ICON = "\uD83D\uDCF9"
    const val FEATURE_GOAL_ICON = "\uD83C\uDFC6"
    const val FEATURE_SCREEN_ICON = "\uD83D\uDDA5"
    const val FEATURE_TOUCH_ICON = "\uD83C\uDFAF"
    const val FEATURE_FORM_ANALYTICS_ICON = "\uD83D\uDCCB"
    const val FEATURE_DIMENSION_ICON = "\uD83C\uDFB2"
    const val INTERNAL_ERROR_ICON = "\uD83D\uDEA8"
    const val VIDEO_GENERATOR_ICON = "\uD83C\uDFAC"

    //Performance
    const val PERFORMANCE_MIN_PROCESSORS_COUNT = 4
    const val PERFORMANCE_MIN_MEMORY_MB = 128
    const val PERFORMANCE_MIN_BATTERY_LEVEL = 20.0

    const val TOUCH_PIX_SHIFT = 5
    const val TOUCH_PRESS_SHIFT = 200

    const val ANDROID = "Android"
}
