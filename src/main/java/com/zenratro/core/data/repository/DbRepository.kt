/*
 * Defines the suspend storage contract for customer and consent data, sessions, per-screen timing
 * and collected data, so every call must run inside a coroutine.
 */
package com.zenratro.core.data.repository

import com.zenratro.common.internal.models.Customer
import com.zenratro.common.internal.models.CustomerConsent
import com.zenratro.core.data.models.CollectionType

interface DbRepository {
    // Customer
    suspend fun saveCustomer(customer: Customer)
    suspend fun saveCustomerConsent(consent: List<CustomerConsent>)
    suspend fun getCustomerConsent(): List<CustomerConsent>

    // Session
    suspend fun saveSession(sessionId: String, accountId: Long)

    // Screen
    suspend fun saveAppMiscToScreen(screenId: Long, screenName: String, startTime: Long)
    suspend fun saveEndScreen(screenId: Long, screenName: String)
    /**
     * The result is nullable, so callers must handle a screen id with no start time.
     */
    suspend fun getScreenStartTime(screenId: Long): Long?
    suspend fun removeScreen(screenId: Long, screenName: String)

    // Collection
    suspend fun getCollections(screenId: Long): String
    suspend fun saveCollection(screenId: Long, collection: CollectionType)
}
