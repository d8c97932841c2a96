/*
 * Declares storage for customer records: saving a customer, finding one by account and property,
 * adding sessions, and reading or replacing its consent list. Reads return Flows and writes
 * suspend.
 */
package com.zenratro.core.data.dao.realm

import com.zenratro.core.data.models.realm.CustomerConsentRealm
import com.zenratro.core.data.models.realm.CustomerRealm
import com.zenratro.core.data.models.realm.SessionRealm
import io.realm.RealmList
import kotlinx.coroutines.flow.Flow

interface CustomerDao {
    suspend fun saveCustomer(customer: CustomerRealm)
    fun findCustomer(accountId: Long, propertyId: Long): Flow<CustomerRealm?>
    suspend fun addSessionToCustomer(accountId: Long, session: SessionRealm)
    fun getConsentForCustomer(accountId: Long): Flow<RealmList<CustomerConsentRealm>?>
    suspend fun addConsentForCustomer(
        accountId: Long,
        consent: RealmList<CustomerConsentRealm>
    )
}
