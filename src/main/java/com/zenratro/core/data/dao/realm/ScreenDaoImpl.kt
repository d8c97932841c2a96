/*
 * Stores per-screen lists of recorded collection entries in Realm and rebuilds them as a JSON
 * timeline. Each write runs in a Realm transaction that looks up a ScreenRealm by id and changes
 * it. The two reads run a transaction inside a callbackFlow and either send one value or close the
 * flow. When reading collections, serializeSessionData turns each stored entry's type string and
 * data into a typed SessionDataType subclass. The shared format encodes the finished list, and it
 * can only do so for the subclasses registered in its polymorphic module.
 */
package com.zenratro.core.data.dao.realm

import com.zenratro.common.enums.PatchType
import com.zenratro.common.internal.logic.Logger
import com.zenratro.core.data.models.CustomDimension
import com.zenratro.core.data.models.FieldView
import com.zenratro.core.data.models.FieldViewError
import com.zenratro.core.data.models.FormMeta
import com.zenratro.core.data.models.FormView
import com.zenratro.core.data.models.FormViewError
import com.zenratro.core.data.models.Goal
import com.zenratro.core.data.models.Performance
import com.zenratro.core.data.models.TouchEvent
import com.zenratro.core.data.models.api.SessionDataTypeAppMisc
import com.zenratro.core.data.models.api.SessionDataTypeBase
import com.zenratro.core.data.models.api.SessionDataTypeDimension
import com.zenratro.core.data.models.api.SessionDataTypeEndScreen
import com.zenratro.core.data.models.api.SessionDataTypeFieldView
import com.zenratro.core.data.models.api.SessionDataTypeFieldViewError
import com.zenratro.core.data.models.api.SessionDataTypeFormMeta
import com.zenratro.core.data.models.api.SessionDataTypeFormView
import com.zenratro.core.data.models.api.SessionDataTypeFormViewError
import com.zenratro.core.data.models.api.SessionDataTypeGoal
import com.zenratro.core.data.models.api.SessionDataTypePerformance
import com.zenratro.core.data.models.api.SessionDataTypeStartScreen
import com.zenratro.core.data.models.api.SessionDataTypeTouchEnd
import com.zenratro.core.data.models.api.SessionDataTypeTouchMove
import com.zenratro.core.data.models.api.SessionDataTypeTouchStart
import com.zenratro.core.data.models.realm.CollectionRealm
import com.zenratro.core.data.models.realm.ScreenRealm
import com.zenratro.core.features.FeatureAppMisc
import io.realm.Realm
import io.realm.RealmList
import io.realm.kotlin.executeTransactionAwait
import io.realm.kotlin.where
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Every method works on the single Realm passed in, so each one runs on whatever thread and
 * dispatcher the caller uses for that Realm.
 */
class ScreenDaoImpl(private val realm: Realm, private val logger: Logger) : ScreenDao {
    //region properties
    private val format: Json = Json {
        // Lets stored data strings carry keys the model classes lack without making
        // decodeFromString fail.
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            // The list is encoded through the base type's serializer, so every subclass that
            // serializeSessionData can return must be registered here. Without that, encoding a
            // list that holds such an object throws a SerializationException.
            polymorphic(SessionDataTypeBase::class) {
                subclass(
                    SessionDataTypeAppMisc::class,
                    SessionDataTypeAppMisc.serializer()
                )
                subclass(
                    SessionDataTypeTouchStart::class,
                    SessionDataTypeTouchStart.serializer()
                )
                subclass(
                    SessionDataTypeTouchEnd::class,
                    SessionDataTypeTouchEnd.serializer()
                )
                subclass(
                    SessionDataTypeTouchMove::class,
                    SessionDataTypeTouchMove.serializer()
                )

                subclass(
                    SessionDataTypeEndScreen::class,
                    SessionDataTypeEndScreen.serializer()
                )
                subclass(
                    SessionDataTypeStartScreen::class,
                    SessionDataTypeStartScreen.serializer()
                )

                subclass(
                    SessionDataTypeGoal::class,
                    SessionDataTypeGoal.serializer()
                )

                subclass(
                    SessionDataTypeDimension::class,
                    SessionDataTypeDimension.serializer()
                )

                subclass(
                    SessionDataTypePerformance::class,
                    SessionDataTypePerformance.serializer()
                )
                subclass(
                    SessionDataTypeFormMeta::class,
                    SessionDataTypeFormMeta.serializer()
                )

                subclass(
                    SessionDataTypeFormView::class,
                    SessionDataTypeFormView.serializer()
                )

                subclass(
                    SessionDataTypeFieldView::class,
                    SessionDataTypeFieldView.serializer()
                )

                subclass(
                    SessionDataTypeFormViewError::class,
                    SessionDataTypeFormViewError.serializer()
                )

                subclass(
                    SessionDataTypeFieldViewError::class,
                    SessionDataTypeFieldViewError.serializer()
                )
            }
        }
    }
    //endregion

    override suspend fun addCollectionToScreen(id: Long, collection: CollectionRealm) {
        // executeTransactionAwait suspends until the transaction commits. The screen is looked up
        // inside the transaction so that the returned managed object can be written to.
        realm.executeTransactionAwait { realm: Realm ->
            val screen: ScreenRealm? = realm.where<ScreenRealm>()
                .equalTo("id", id)
                .findFirst()

            // A missing screen is only logged, so the collection is dropped and the caller gets no
            // exception.
            if (screen != null) {
                screen.collections.add(collection)
                logger.log("addCollectionToScreen ${screen.name} collection: ${screen.collections}")
            } else {
                logger.log("🚨 Error addCollectionToScreen -> Screen with id $id does not exist.")
            }
        }
    }

    /**
     * This overload does not suspend: executeTransaction blocks the calling thread until the write
     * commits.
     */
    override fun addCollectionsToScreen(id: Long, collections: RealmList<CollectionRealm>) {
        realm.executeTransaction { realm: Realm ->
            val screen: ScreenRealm? = realm.where<ScreenRealm>()
                .equalTo("id", id)
                .findFirst()

            // Entries are logged even when no screen matched. In that case the name shows as null,
            // and the safe call below skips the addAll without any error.
            collections.forEach { collection: CollectionRealm ->
                logger.log("addCollectionsToScreen ${screen?.name} collection type: ${collection.type} data: ${collection.data} offset: ${collection.timeOffset}")
            }
            screen?.collections?.addAll(collections)
        }
    }

    /**
     * Builds the whole timeline in one transaction, sends it as one JSON string, and keeps the
     * flow open until the collector cancels it.
     */
    override fun getCollections(screenId: Long): Flow<String> = callbackFlow {
        val sessionDataList = mutableListOf<SessionDataTypeBase>()

        realm.executeTransactionAwait { realm: Realm ->
            val screen: ScreenRealm? =
                realm.where<ScreenRealm>().equalTo("id", screenId).findFirst()?.freeze()

            // If there is no screen or the list is empty, nothing is added and the flow sends the
            // empty JSON array. Each entry's offset is made relative to the screen's start. An
            // unknown type throws AssertionError from serializeSessionData, which fails the flow.
            screen?.collections?.forEach {
                sessionDataList.add(serializeSessionData(it, screen.startTime))
            }

            // sortBy is stable, so entries with equal offsets keep their stored order. For
            // example, o values 30, 10a, 10b become 10a, 10b, 30. The size check skips sorting
            // when there are zero or one elements.
            if (sessionDataList.size > 1) {
                sessionDataList.sortBy { it.o }
            }

            // The result of trySend is ignored. callbackFlow's default buffer has room for this
            // one element, so it is not lost before a collector reads it.
            trySend(
                format.encodeToString(
                    ListSerializer(SessionDataTypeBase.serializer()),
                    sessionDataList
                )
            )
        }

        // awaitClose keeps the producer alive after the send. When the collector stops, cancel()
        // cancels the producer scope.
        awaitClose { cancel() }
    }

    override fun getScreenStartTime(id: Long): Flow<Long> = callbackFlow {
        logger.log("ScreenDaoImpl::getScreen -> screenId:  $id")

        var startTime = 0L
        // The elvis applies to the whole chain. Because the let block returns trySend's
        // ChannelResult, which is never null, close() runs only when no screen matched the id.
        realm.executeTransactionAwait { realm: Realm ->
            realm.where<ScreenRealm>()
                .equalTo("id", id)
                .findFirst()
                ?.freeze<ScreenRealm>()?.let { frozenScreen ->
                    startTime = realm.copyFromRealm(frozenScreen).startTime
                    // Emits only when the screen exists. Otherwise the flow is closed empty, so
                    // first() throws NoSuchElementException instead of waiting for ever.
                    trySend(startTime)
                } ?: close()
        }

        awaitClose { cancel() }
    }

    override suspend fun removeScreen(screenId: Long, screenName: String) {
        logger.log("ScreenDaoImpl::removeScreen -> screenId: $screenId | screenName: $screenName")
        // Collections are deleted before the screen, because once the screen is gone its list can
        // no longer be reached. If the name does not match, the collections are still deleted, and
        // the screen stays with an empty list.
        realm.executeTransactionAwait { realm: Realm ->
            val screen =
                realm.where<ScreenRealm>().equalTo("id", screenId).findFirst()
            // deleteAllFromRealm on the RealmList removes the collection objects from the Realm
            // itself, not just their links from this screen.
            screen?.collections?.deleteAllFromRealm()

            // findAll deletes every screen that matches both id and name. If none match, it
            // deletes nothing.
            realm.where<ScreenRealm>().equalTo("id", screenId).equalTo("name", screenName)
                .findAll().deleteAllFromRealm()
        }
    }

    override suspend fun updateScreen(
        id: Long,
        endTime: Long,
        totalTime: Long,
        collection: CollectionRealm
    ) {
        // The end time, the total time and the closing collection are written in one transaction,
        // so either all of them commit or none do.
        realm.executeTransactionAwait { realm: Realm ->
            val screen = realm.where<ScreenRealm>()
                .equalTo("id", id)
                .findFirst()

            if (screen != null) {
                screen.endTime = endTime
                screen.totalTime = totalTime
                screen.collections.add(collection)
            } else {
                logger.log("🚨 Error updateScreen -> Screen with id $id does not exist.")
            }
        }
    }

    /**
     * No lookup happens here. The given object is changed directly inside the transaction, so the
     * change is stored only if screen is a managed object of this Realm.
     */
    override fun addCollectionsToScreen(screen: ScreenRealm, collections: RealmList<CollectionRealm>) {
        realm.executeTransaction { realm: Realm ->
            collections.forEach {
                logger.log("addCollectionsToScreen ${screen.name} collection type: ${it.type} data: ${it.data} offset: ${it.timeOffset}")
            }
            // addAll appends to the entries already there and does not check for duplicates.
            // Adding the same list twice therefore stores each entry twice.
            screen.collections.addAll(collections)
        }
    }

    //region utils
    internal fun serializeSessionData(
        collection: CollectionRealm,
        startTime: Long
    ): SessionDataTypeBase {
        // The entry's absolute time is turned into an offset from the screen's start and clamped
        // at zero. For example, with startTime 1000 and timeOffset 1250 the timestamp is 250. With
        // timeOffset 900 the difference is -100, so the timestamp is 0.
        val timestamp =
            if (collection.timeOffset - startTime < 0) 0L
            else collection.timeOffset - startTime

        // The type string selects the subclass, and data is decoded with the matching model
        // serializer, so malformed data throws from decodeFromString. A type matched by no branch
        // throws AssertionError. Each result also carries the same type value again as its third
        // argument.
        return when (collection.type) {
            PatchType.APP_MISC.value -> SessionDataTypeAppMisc(
                format.decodeFromString(
                    FeatureAppMisc.serializer(),
                    collection.data
                ),
                timestamp,
                PatchType.APP_MISC.value
            )

            // Each touch entry stores one event, which is wrapped in a one-element list. The same
            // pattern is used for move and end.
            PatchType.TOUCH_BEGIN.value -> SessionDataTypeTouchStart(
                listOf(
                    format.decodeFromString(
                        TouchEvent.serializer(),
                        collection.data
                    )
                ),
                timestamp,
                PatchType.TOUCH_BEGIN.value
            )

            PatchType.TOUCH_MOVE.value -> SessionDataTypeTouchMove(
                listOf(
                    format.decodeFromString(
                        TouchEvent.serializer(),
                        collection.data
                    )
                ),
                timestamp,
                PatchType.TOUCH_MOVE.value
            )

            PatchType.TOUCH_END.value -> SessionDataTypeTouchEnd(
                listOf(
                    format.decodeFromString(
                        TouchEvent.serializer(),
                        collection.data
                    )
                ),
                timestamp,
                PatchType.TOUCH_END.value
            )

            // The end-screen entry ignores the stored data and always carries an empty string.
            PatchType.SCREEN_END.value -> SessionDataTypeEndScreen(
                "",
                timestamp,
                PatchType.SCREEN_END.value
            )

            // The start-screen entry passes the raw data string through without decoding it.
            PatchType.SCREEN_START.value -> SessionDataTypeStartScreen(
                collection.data,
                timestamp,
                PatchType.SCREEN_START.value
            )

            PatchType.GOAL.value -> SessionDataTypeGoal(
                format.decodeFromString(Goal.serializer(), collection.data),
                timestamp,
                PatchType.GOAL.value
            )

            PatchType.DIMENSION.value -> SessionDataTypeDimension(
                format.decodeFromString(
                    CustomDimension.serializer(),
                    collection.data
                ),
                timestamp,
                PatchType.DIMENSION.value
            )

            PatchType.PERFORMANCE.value -> SessionDataTypePerformance(
                format.decodeFromString(
                    Performance.serializer(),
                    collection.data
                ),
                timestamp,
                PatchType.PERFORMANCE.value
            )

            PatchType.FORM_META.value -> SessionDataTypeFormMeta(
                format.decodeFromString(FormMeta.serializer(), collection.data),
                timestamp,
                PatchType.FORM_META.value
            )

            PatchType.FORM_VIEW.value -> SessionDataTypeFormView(
                format.decodeFromString(FormView.serializer(), collection.data),
                timestamp,
                PatchType.FORM_VIEW.value
            )

            PatchType.FIELD_VIEW.value -> SessionDataTypeFieldView(
                format.decodeFromString(FieldView.serializer(), collection.data),
                timestamp,
                PatchType.FIELD_VIEW.value
            )

            PatchType.FORM_VIEW_ERROR.value -> SessionDataTypeFormViewError(
                format.decodeFromString(FormViewError.serializer(), collection.data),
                timestamp,
                PatchType.FORM_VIEW_ERROR.value
            )

            PatchType.FIELD_VIEW_ERROR.value -> SessionDataTypeFieldViewError(
                format.decodeFromString(FieldViewError.serializer(), collection.data),
                timestamp,
                PatchType.FIELD_VIEW_ERROR.value
            )

            else -> throw AssertionError()
        }
    }
    //endregion
}
