/*
 * Keeps the current consent list in one process-wide object, filled by the repository and read
 * during validation; get returns the backing list itself, so it reflects later put calls.
 */
package com.zenratro.core.customerconsent

import com.zenratro.common.internal.models.CustomerConsent

internal object CustomerConsentMemoryDataSource {
    private val customerConsent: MutableList<CustomerConsent> = mutableListOf()

    fun get(): List<CustomerConsent> = customerConsent

    fun put(customerConsent: List<CustomerConsent>) {
        this.customerConsent.clear()
        this.customerConsent.addAll(customerConsent)
    }
}
