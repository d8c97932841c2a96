/*
 * Stores the consent list through the realm repository, as the disk copy that
 * CustomerConsentRepository reads at initialize and overwrites on every update.
 */
package com.zenratro.core.customerconsent

import com.zenratro.common.internal.models.CustomerConsent
import com.zenratro.core.data.repository.RealmRepository

internal class CustomerConsentDiskDataSource(
    private val realmRepository: RealmRepository
) {
    suspend fun get(): List<CustomerConsent> {
        return realmRepository.getCustomerConsent()
    }

    suspend fun put(customerConsent: List<CustomerConsent>) {
        realmRepository.saveCustomerConsent(
            customerConsent
        )
    }
}
