// Stand-in for Realm's Kotlin extensions (io.realm.kotlin, realm-android-kotlin-extensions 10.x) over the in-memory Realm.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)

suspend fun Realm.executeTransactionAwait(
    context: CoroutineContext = EmptyCoroutineContext,
    transaction: (realm: Realm) -> Unit
) {
    // This runs on this same Realm inside the context; Realm's version opens a fresh instance
    // there from the configuration.
    withContext(context) {
        executeTransaction { transaction(it) }
    }
}
