/*
 * Implements the customer storage on a single Realm instance, running every read and write inside
 * executeTransactionAwait so callers suspend until Realm finishes. Each read wraps one query in
 * callbackFlow and sends a frozen result once. Lookups other than findCustomer match on accountId
 * alone and take the first hit.
 */
package com.zenratro.core.data.dao.realm

import com.zenratro.common.internal.logic.AndroidLogger
import com.zenratro.core.data.models.realm.CustomerConsentRealm
import com.zenratro.core.data.models.realm.CustomerRealm
import com.zenratro.core.data.models.realm.SessionRealm
import io.realm.Realm
import io.realm.RealmList
import io.realm.kotlin.executeTransactionAwait
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class CustomerDaoImpl(private val realm: Realm) : CustomerDao {

    private val logger = AndroidLogger()

    override suspend fun saveCustomer(customer: CustomerRealm) {
        logger.log("saveCustomer method called")
        realm.executeTransactionAwait {
            // Only id, accountId and propertyId are copied into the new managed object; sessions
            // or consents on the argument are not stored.
            it.createObject(CustomerRealm::class.java, customer.id).apply {
                accountId = customer.accountId
                propertyId = customer.propertyId
            }
        }
    }

    override fun findCustomer(accountId: Long, propertyId: Long): Flow<CustomerRealm?> {
        return callbackFlow {
            realm.executeTransactionAwait {
                // Freezing lets collectors on other threads read the result; a missing customer
                // sends null.
                trySend(
                    it.where(CustomerRealm::class.java).equalTo("accountId", accountId)
                        .equalTo("propertyId", propertyId).findFirst()?.freeze()
                )
            }
            // No change listener is registered, so the flow emits this one value and then waits
            // here until the collector stops.
            awaitClose {
                cancel()
            }
        }
    }

    override suspend fun addSessionToCustomer(
        accountId: Long,
        session: SessionRealm
    ) {
        logger.log("addSessionToCustomer method called")
        realm.executeTransactionAwait {
            val customer =
                it.where(CustomerRealm::class.java).equalTo("accountId", accountId).findFirst()

            // A missing account only produces a log line; the session is not stored and the caller
            // gets no error.
            customer?.apply {
                sessions.add(session)
            } ?: logger.log("\uD83D\uDEA8 Error addSessionToCustomer -> Customer with accountId $accountId does not exist.")
        }
    }

    override fun getConsentForCustomer(accountId: Long): Flow<RealmList<CustomerConsentRealm>?> {
        return callbackFlow {
            realm.executeTransactionAwait {
                trySend(
                    it.where(CustomerRealm::class.java).equalTo("accountId", accountId).findFirst()
                        ?.consents?.freeze()
                )
            }
            awaitClose {
                cancel()
            }
        }
    }

    override suspend fun addConsentForCustomer(
        accountId: Long,
        consent: RealmList<CustomerConsentRealm>
    ) {
        realm.executeTransactionAwait {
            val customer =
                it.where(CustomerRealm::class.java).equalTo("accountId", accountId).findFirst()
            // Replaces the stored consents with the given list; if no customer has this accountId,
            // both calls are skipped and nothing is saved.
            customer?.consents?.clear()
            customer?.consents?.addAll(consent)

        }
    }
}
