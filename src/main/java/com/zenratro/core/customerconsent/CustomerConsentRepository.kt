/*
 * Turns requested consent types into per-type consent entries and keeps them in the memory store
 * and on disk. initialize is meant to run first: it loads the saved entries into memory or, when
 * disk holds none, builds them from its arguments through update. update merges the new entries
 * over the current memory entries by type and writes the result to both stores, memory first.
 */
package com.zenratro.core.customerconsent

import com.zenratro.common.enums.CustomerConsentType
import com.zenratro.common.internal.models.CustomerConsent
import com.zenratro.core.DecibelSdkCore

internal class CustomerConsentRepository(
    private val coreSdk: DecibelSdkCore,
    private val memoryDataSource: CustomerConsentMemoryDataSource,
    private val diskDataSource: CustomerConsentDiskDataSource
) {
    /**
     * An empty list counts as ALL. If ALL appears anywhere, each type other than ALL and NONE gets
     * the given flag; otherwise, if NONE appears, each such type is disabled whatever enabled
     * says; otherwise each listed type maps one to one, duplicates included. ALL is checked first,
     * so [ALL, NONE] with true enables everything, while [NONE] with true disables everything.
     */
    private fun List<CustomerConsentType>.toCustomerConsent(enabled: Boolean): List<CustomerConsent> {
        val consents = if (this.isEmpty()) {
            listOf(CustomerConsentType.ALL)
        } else {
            this.toList()
        }

        val list = CustomerConsentType
            .values()
            .filter { it != CustomerConsentType.ALL && it != CustomerConsentType.NONE }

        consents.firstOrNull { it == CustomerConsentType.ALL }?.let {
            return list.map { CustomerConsent(type = it, enabled = enabled) }
        }

        consents.firstOrNull { it == CustomerConsentType.NONE }?.let {
            return list.map { CustomerConsent(type = it, enabled = false) }
        }

        return consents.map {
            CustomerConsent(
                type = it,
                enabled = enabled
            )
        }
    }

    suspend fun initialize(customerConsentType: List<CustomerConsentType>, enabled: Boolean) {
        coreSdk.logger.log("CustomerConsentRepository.initialize method called with consent $customerConsentType and enabled $enabled")

        val savedConsent = diskDataSource.get()
        coreSdk.logger.log("saved customer consent: $savedConsent")

        // Saved entries win over the arguments, which only take effect when disk holds nothing.
        if (savedConsent.isEmpty()) {
            update(customerConsentType = customerConsentType, enabled = enabled)
        } else {
            memoryDataSource.put(savedConsent)
        }

        coreSdk.logger.log("ProcessSession.customerConsent: ${CustomerConsentMemoryDataSource.get()}")
    }

    suspend fun update(customerConsentType: List<CustomerConsentType>, enabled: Boolean) {
        coreSdk.logger.log("CustomerConsentRepository.update method called with consent $customerConsentType and enabled $enabled")

        val newConsent = customerConsentType.toCustomerConsent(enabled = enabled)
        coreSdk.logger.log("new customer consent: $newConsent")

        // Keeps earlier entries of types the new ones do not replace, then appends the new ones.
        val updatedCustomerConsent = memoryDataSource
            .get()
            .filter {
                it.type !in newConsent.map { consent -> consent.type }
            }
            .plus(newConsent)

        coreSdk.logger.log("final customer consent: $updatedCustomerConsent")

        memoryDataSource.put(updatedCustomerConsent)
        diskDataSource.put(updatedCustomerConsent)
    }
}
