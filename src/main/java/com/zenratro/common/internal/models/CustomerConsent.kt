package com.zenratro.common.internal.models

import com.zenratro.common.enums.CustomerConsentType

/**
 * One consent flag of the customer.
 */
data class CustomerConsent(
    val type: CustomerConsentType,
    val enabled: Boolean,
)
