/*
 * Attaches a screen to an existing session inside a suspended Realm write. Before the write, it
 * logs the session id, the screen name and details from the screen's first two collections.
 */
package com.zenratro.core.data.dao.realm

import com.zenratro.common.internal.logic.Logger
import com.zenratro.core.data.models.realm.ScreenRealm
import com.zenratro.core.data.models.realm.SessionRealm
import io.realm.Realm
import io.realm.kotlin.executeTransactionAwait

class SessionDaoImpl(private val realm: Realm, private val logger: Logger) : SessionDao {
    override suspend fun addScreenToSession(id: String, screen: ScreenRealm) {
        logger.log(
            "SessionDaoImpl::addScreenToSession method called -> sessionId: $id | screenName: ${screen.name} | aM: ${
                screen.collections[0]?.timeOffset
            } sE: ${screen.collections[1]?.timeOffset}-${screen.collections[1]?.data}"
        )
        realm.executeTransactionAwait {
            val session = it.where(SessionRealm::class.java).equalTo("id", id).findFirst()

            // An unknown session id only logs an error; the screen is dropped and the caller gets
            // no exception.
            session?.apply {
                screens.add(screen)
                logger.log("session: ${session.id} | screens[0]: ${screens[0]?.name}")
            } ?: logger.log("\uD83D\uDEA8 Error addScreenToSession -> Session with id $id does not exist.")
        }
    }

}
