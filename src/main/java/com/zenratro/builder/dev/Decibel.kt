package com.zenratro.builder.dev

import com.zenratro.buildercommon.DecibelPrivateInternalApi
import com.zenratro.buildercommon.DecibelSdk

/**
 * The first use of this object builds the whole SDK graph, because sdk reads decibelSdk at
 * initialization.
 */
object Decibel {

    private val decibel: ConfigurableGraph = ConfigurableGraph.create()

    /**
     * SDK builder object.
     * Provides all methods to initialize and use the SDK.
     */
    @DecibelPrivateInternalApi
    var sdk: DecibelSdk = decibel.decibelSdk
}
