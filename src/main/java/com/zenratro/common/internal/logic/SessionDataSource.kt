/*
 * Holds the current Session in an AtomicReference, starting from a default Session; put replaces
 * it with a copy in which only the supplied fields change.
 */
package com.zenratro.common.internal.logic

import com.zenratro.common.internal.models.Session

import java.util.concurrent.atomic.AtomicReference

object SessionDataSource {
    private val session: AtomicReference<Session> = AtomicReference(Session())

    fun get(): Session = session.get()

    fun put(
        accountId: Long = session.get().accountId,
        propertyId: Long = session.get().propertyId,
        localSessionId: String = session.get().localSessionId,
        leadId: String = session.get().leadId
    ) {
        // Omitted arguments take the values read from the session when put is called, so those
        // fields are carried over unchanged.
        session.set(
            get().copy(
                accountId = accountId,
                propertyId = propertyId,
                localSessionId = localSessionId,
                leadId = leadId
            )
        )
    }
}
