/*
 * Persists analytics data in an encrypted local Realm database behind the DbRepository interface:
 * customers, their sessions and consents, screens, and per-screen collections of typed events
 * serialized to JSON. Instances come from Builder. The init block sets Realm's default
 * configuration, so every later Realm.getDefaultInstance() call opens the same encrypted file.
 * Each public method switches to realmContext, opens a short-lived Realm, and hands it to a
 * CustomerDaoImpl, ScreenDaoImpl or SessionDaoImpl. Exceptions are caught and logged rather than
 * propagated. The current session and account are read from the shared SessionDataSource, and
 * saveEndScreen reads the start time stored by saveAppMiscToScreen, so a screen has to be saved
 * before it is ended.
 */
package com.zenratro.core.data.repository

import android.content.Context
import com.zenratro.common.enums.CustomerConsentType
import com.zenratro.common.enums.PatchType
import com.zenratro.common.internal.logic.Logger
import com.zenratro.common.internal.logic.SessionDataSource
import com.zenratro.common.internal.logic.providers.SharedPrefsKeyProvider
import com.zenratro.common.internal.models.Customer
import com.zenratro.common.internal.models.CustomerConsent
import com.zenratro.core.data.dao.realm.CustomerDao
import com.zenratro.core.data.dao.realm.CustomerDaoImpl
import com.zenratro.core.data.dao.realm.ScreenDao
import com.zenratro.core.data.dao.realm.ScreenDaoImpl
import com.zenratro.core.data.dao.realm.SessionDaoImpl
import com.zenratro.core.data.models.CollectionType
import com.zenratro.core.data.models.CustomDimension
import com.zenratro.core.data.models.FieldView
import com.zenratro.core.data.models.FieldViewError
import com.zenratro.core.data.models.FormMeta
import com.zenratro.core.data.models.FormView
import com.zenratro.core.data.models.FormViewError
import com.zenratro.core.data.models.Goal
import com.zenratro.core.data.models.Performance
import com.zenratro.core.data.models.TouchEvent
import com.zenratro.core.data.models.realm.CollectionRealm
import com.zenratro.core.data.models.realm.CustomerConsentRealm
import com.zenratro.core.data.models.realm.CustomerRealm
import com.zenratro.core.data.models.realm.ScreenRealm
import com.zenratro.core.data.models.realm.SessionRealm
import com.zenratro.core.data.modules.DecibelRealmModule
import com.zenratro.core.features.FeatureAppMisc
import com.zenratro.core.features.FeatureTouch
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The constructor is private, so instances come only from Builder.build(). Because init configures
 * Realm, each construction resets the process-wide default Realm configuration.
 */
class RealmRepository private constructor(
    private val appContext: Context,
    private val realmContext: CoroutineContext,
    private val sessionDataSource: SessionDataSource,
    private val logger: Logger,
): DbRepository {
    override suspend fun saveSession(sessionId: String, accountId: Long) {
        // realmContext defaults to Dispatchers.Default in Builder. All Realm work in this class
        // runs inside it, and use opens and closes each Realm within the same block.
        withContext(realmContext) {
            logger.log("RealmRepository::saveSession method called")
            try {
                logger.log("RealmRepository::saveSession localSessionId: $sessionId size: ${sessionId.length}")
                // Creates a new session row keyed by the given id and stamped with the current
                // wall-clock time. The customer DAO links it under accountId.
                SessionRealm(sessionId).apply {
                    startDate = Date()
                }.let { session ->
                    Realm.getDefaultInstance().use { realm ->
                        val dao = CustomerDaoImpl(realm)
                        dao.addSessionToCustomer(accountId, session)
                    }
                }
            } catch (exc: Exception) {
                // Failures are logged and swallowed, so callers cannot tell whether the session
                // was stored.
                logger.log("REALM REPOSITORY SaveSession error", exc)
            }
        }
    }

    override suspend fun saveCustomer(customer: Customer) {
        withContext(realmContext) {
            logger.log("RealmRepository::saveCustomer method called")
            try {
                Realm.getDefaultInstance().use { realm ->

                    val customerDao = CustomerDaoImpl(realm)

                    // Looks up by accountId and propertyId and creates a customer only when no
                    // match comes back, so repeated calls with the same pair add at most one row
                    // through this path.
                    val existingCustomer = customerDao.findCustomer(
                        customer.accountId,
                        customer.propertyId,
                    ).firstOrNull()

                    if (existingCustomer == null) {
                        val customerRealm =
                            CustomerRealm(
                                0L,
                                customer.accountId,
                                customer.propertyId
                            )
                        customerDao.saveCustomer(customerRealm)
                    }

                }

                // Runs after the Realm above is closed, and on every call, even when the customer
                // already existed, so each saveCustomer adds the current local session to that
                // account. This resolves to the two-argument public saveSession, not the private
                // no-argument one.
                saveSession(sessionDataSource.get().localSessionId, customer.accountId)
            } catch (exc: Exception) {
                logger.log("REALM REPOSITORY SaveCustomer error", exc)
            }
        }
    }

    override suspend fun saveCustomerConsent(consent: List<CustomerConsent>) {
        withContext(realmContext) {
            logger.log("RealmRepository::saveCustomerConsent method called")
            try {
                // Consents are converted up front, so the Realm is opened only for the write. An
                // empty input list yields an empty RealmList that is still handed to the DAO.
                val customerConsentRealmList = RealmList<CustomerConsentRealm>()
                // Each consent keeps the enum's ordinal, its name and the enabled flag. Reordering
                // CustomerConsentType would change the ordinals stored by new writes.
                consent.forEach { customerConsent ->
                   val realmConsent = CustomerConsentRealm(
                        customerConsent.type.ordinal,
                        customerConsent.type.name,
                        customerConsent.enabled
                    )
                    customerConsentRealmList.add(realmConsent)
                }

                Realm.getDefaultInstance().use { realm ->
                    val dao = CustomerDaoImpl(realm)
                    // The account comes from the current session, not from the consents, so
                    // consent is tied to whichever account the SessionDataSource holds at call
                    // time.
                    dao.addConsentForCustomer(sessionDataSource.get().accountId, customerConsentRealmList)
                }
            } catch (exc: Exception) {
                logger.log("REALM REPOSITORY saveCustomerConsent error", exc)
            }
        }
    }

    override suspend fun getCustomerConsent(): List<CustomerConsent> {
        return withContext(realmContext) {
            logger.log("RealmRepository::getCustomerConsent method called")
            try {
                Realm.getDefaultInstance().use { realm ->
                    val dao = CustomerDaoImpl(realm)
                    // Only the first result is used. A null result leads to the empty list below.
                    val customerConsentsData = dao.getConsentForCustomer(sessionDataSource.get().accountId).firstOrNull()

                    logger.log("RealmRepository::getCustomerConsent customerConsentsData $customerConsentsData")
                    customerConsentsData?.let {
                        // CustomerConsentType.valueOf throws IllegalArgumentException for a
                        // feature string that matches no constant. That sends the whole read to
                        // the catch, which returns an empty list.
                        return@withContext customerConsentsData.map { customerConsent ->
                            CustomerConsent(
                                CustomerConsentType.valueOf(customerConsent.feature),
                                customerConsent.enabled,
                            )
                        }
                    } ?: run {
                        return@withContext listOf<CustomerConsent>()
                    }

                }
            } catch (exc: Exception) {
                logger.log("REALM REPOSITORY getCustomerConsent error", exc)
                // Any failure yields an empty list, the same value as having no stored consent.
                listOf<CustomerConsent>()
            }
        }
    }

    override suspend fun saveAppMiscToScreen(screenId: Long, screenName: String, startTime: Long) {
        // The session is read once, before switching context, so the screen is linked to the
        // session current at call time.
        val session = sessionDataSource.get()
        logger.log("RealmStack::saveAppMiscToScreen -> local session id: ${session.localSessionId} | Screen name: $screenName")
        withContext(realmContext) {
            try {
                // Each collection takes its own readings: the app-misc and screen-start
                // collections get separate System.nanoTime() and Date().time values. Because
                // nanoTime is monotonic, the second nanosecond value is never smaller than the
                // first.
                val odt = System.nanoTime()
                val dt = Date().time

                val appMisc = FeatureAppMisc()
                // The collection's data string is the serialized snapshot of a freshly constructed
                // FeatureAppMisc.
                val dataAppMisc = Json.encodeToString(FeatureAppMisc.serializer(), appMisc)
                // Collection holding the App Misc data
                val collectionAppMisc = CollectionRealm(
                    odt,
                    dt,
                    PatchType.APP_MISC.value,
                    dataAppMisc
                )

                logger.log("RealmStack::saveAppMiscToScreen -> appMisc: ${FeatureAppMisc()}")

                val nanotime = System.nanoTime()
                val datetime = Date().time
                val patchType = PatchType.SCREEN_START.value
                // Collection holding the screen start name
                val collectionAction = CollectionRealm(
                    nanotime,
                    datetime,
                    patchType,
                    screenName
                )

                logger.log("RealmRepository::saveAppMiscToScreen -> | screen: $screenName")

                // Creates a new screen
                val localScreen = ScreenRealm(
                    id = screenId,
                    startTime = startTime,
                    name = screenName,
                )

                logger.log("RealmStack::saveAppMiscToScreen -> NEW SCREEN | screen: $screenName | screenId: $screenId")

                Realm.getDefaultInstance().use { realm ->
                    // Get the DAO impl to manipulate Screen structure into the Realm Instance
                    val dao = ScreenDaoImpl(realm, logger)
                    // The screen and both collections are written in one DAO call, with app-misc
                    // first and screen-start second in the list.
                    dao.addCollectionsToScreen(localScreen, RealmList(collectionAppMisc,collectionAction))
                }

                // A second Realm instance links the screen to the session only after the first
                // block has closed. If the first write throws, the catch skips this step and the
                // screen is not linked to the session.
                Realm.getDefaultInstance().use { realm ->
                    // Get the DAO impl to manipulate Session structure into the Realm Instance
                    val sessionDao = SessionDaoImpl(realm, logger)
                    // Add the screen above to the current local session
                    sessionDao.addScreenToSession(session.localSessionId, localScreen)
                }
            } catch (exc: Exception) {
                logger.log("REALM REPOSITORY SaveAppMisc error", exc)
            }
        }
    }

    override suspend fun removeScreen(screenId: Long, screenName: String) {
        withContext(realmContext) {
            logger.log("RealmRepository::removeScreen method called")
            try {
                Realm.getDefaultInstance().use {
                    val dao: ScreenDao =  ScreenDaoImpl(it, logger)
                    // Deletion is delegated entirely to the DAO, which receives both the id and
                    // the name.
                    dao.removeScreen(screenId, screenName)
                }
            } catch (exc: Exception) {
                logger.log("REALM REPOSITORY RemoveScreen error", exc)
            }
        }
    }

    override suspend fun saveEndScreen(screenId: Long, screenName: String) {
        withContext(realmContext) {
            logger.log("RealmRepository::saveEndScreen method called")
            try {
                Realm.getDefaultInstance().use {
                    val dao: ScreenDao =  ScreenDaoImpl(it, logger)
                    logger.log("saveEndScreen screenId: $screenId")
                    // first() takes the stored start time. If the lookup yields nothing, it
                    // throws, and the catch logs the error without updating the screen.
                    val startTime = dao.getScreenStartTime(screenId).first()
                    logger.log("saveEndScreen screenId: $screenId | screenName: $screenName")
                    logger.log("saveEndScreen screen startTime: ${dao.getScreenStartTime(screenId)}")
                    val nanotime = System.nanoTime()
                    val datetime = Date().time
                    val patchType = PatchType.SCREEN_END.value
                    // The screen-end marker carries an empty data string; its patch type alone
                    // identifies the end.
                    val collectionAction = CollectionRealm(
                        nanotime,
                        datetime,
                        patchType,
                        ""
                    )
                    val datatime = Date().time
                    // Worked example: a start of 1_700_000_000_000 and a now of 1_700_000_012_500
                    // give a duration of 12_500 ms. That duration is passed along with the end
                    // time and the marker collection.
                    val duration = datatime - startTime
                    dao.updateScreen(screenId, datatime, duration, collectionAction)
                }
            } catch (exc: Exception) {
                logger.log("REALM REPOSITORY SaveEndScreen error", exc)
            }
        }
    }

    override suspend fun saveCollection(screenId: Long, collection: CollectionType) {
        logger.log("REALM STACK saveCollection screenId")
        withContext(realmContext) {
            try {
                Realm.getDefaultInstance().use { realm ->
                    val dao: ScreenDao = ScreenDaoImpl(realm, logger)
                    // Types not matched in getCollection come back as an empty CollectionRealm(),
                    // which is still added to the screen.
                    val collectionRealm = getCollection(collection)
                    logger.log("collection ${collectionRealm.data}")
                    dao.addCollectionToScreen(screenId, collectionRealm)
                }
            } catch (exc: Exception) {
                logger.log("REALM STACK saveCollection", exc)
            }
        }
    }

    /**
     * Batch form of saveCollection. It is not part of DbRepository, so it is reachable only
     * through the concrete class, and all collections go to the screen in one DAO call.
     */
    suspend fun saveCollections(screenId: Long, collectionTypes: List<CollectionType>) {
        logger.log("REALM STACK saveCollections screenId $screenId")
        withContext(realmContext) {
            try {
                Realm.getDefaultInstance().use { realm ->
                    val dao: ScreenDao = ScreenDaoImpl(realm, logger)
                    val collectionList = mutableListOf<CollectionRealm>()
                    collectionTypes.forEach {
                        val collectionRealm = getCollection(it)
                        logger.log("screenId $screenId collection type ${collectionRealm.type}  data ${collectionRealm.data} offset ${collectionRealm.timeOffset}")
                        collectionList.add(collectionRealm)
                    }
                    // The spread copies the converted list into a RealmList in the same order as
                    // collectionTypes. An empty input gives an empty RealmList.
                    val realmList = RealmList(*collectionList.toList().toTypedArray())
                    realmList.forEach {
                        logger.log("screenId $screenId collectionRealm type ${it.type} data ${it.data} offset ${it.timeOffset}")
                    }
                    dao.addCollectionsToScreen(screenId, realmList)
                }
            } catch (exc: Exception) {
                logger.log("REALM STACK saveCollection", exc)
            }
        }
    }

    override suspend fun getScreenStartTime(screenId: Long): Long {
        return withContext(realmContext) {
            logger.log("RealmRepository::getScreenStartTime method called")
            try {
                Realm.getDefaultInstance().use { realm ->
                    val dao = ScreenDaoImpl(realm, logger)
                    // Returns the start time stored with the screen by saveAppMiscToScreen.
                    return@withContext dao.getScreenStartTime(screenId).first()
                }
            } catch (exc: Exception) {
                logger.log("REALM REPOSITORY GetScreenStartTime error", exc)
                // 0L stands for any failure, including a missing screen, so callers cannot tell it
                // apart from a stored start time of zero.
                return@withContext 0L
            }
        }
    }

    override suspend fun getCollections(screenId: Long): String {
        return withContext(realmContext) {
            logger.log("RealmRepository::getCollections method called")
            try {
                Realm.getDefaultInstance().use { realm ->
                    val screenDao = ScreenDaoImpl(realm, logger)
                    val flowCollection = screenDao.getCollections(screenId)

                    // Returns the first String emitted by the DAO's flow; ScreenDaoImpl produces
                    // its format.
                    return@withContext flowCollection.first()
                }
            } catch (exc: Exception) {
                logger.log("REALM REPOSITORY getCollections error", exc)
                // An empty string is returned on any failure.
                return@withContext ""
            }
        }
    }

    /**
     * Variant that reads both the local session id and the account id from SessionDataSource
     * instead of taking them as parameters.
     */
    private suspend fun saveSession() {
        logger.log("RealmStack::saveSession")
        withContext(realmContext) {
            try {
                sessionDataSource.get().let {

                    logger.log("RealmStack::saveSession localSessionId: ${it.localSessionId} size: ${it.localSessionId.length}")
                    SessionRealm(it.localSessionId).apply {
                        startDate = java.util.Date()
                    }.let { session ->
                        val realm = Realm.getDefaultInstance()
                        val dao: CustomerDao = CustomerDaoImpl(realm)
                        dao.addSessionToCustomer(it.accountId, session)
                    }
                }
            } catch (exc: Exception) {
                logger.log("REALM STACK SaveSession", exc)
            }
        }
    }

    /**
     * Maps each supported CollectionType subtype to a patch type and its JSON. Only TouchEvent
     * keeps timestamps from the event itself. Every other branch stamps System.nanoTime() and
     * Date().time at conversion, so its times reflect when it is saved.
     */
    private fun getCollection(collectionType: CollectionType): CollectionRealm {
        return when (collectionType) {
            is TouchEvent -> {
                // An action missing from FeatureTouch.map (such as a second finger down or up) is
                // stored as a move of the first finger.
                val type = FeatureTouch.map[collectionType.action] ?: PatchType.TOUCH_MOVE.value
                // The event's time goes into the id slot and its offset into timeOffset.
                createCollection(
                    collectionType.time,
                    collectionType.offset,
                    type,
                    Json.encodeToString(TouchEvent.serializer(), collectionType)
                )
            }
            is Goal -> {
                createCollection(
                    System.nanoTime(),
                    Date().time,
                    PatchType.GOAL.value,
                    Json.encodeToString(Goal.serializer(), collectionType)
                )
            }
            is CustomDimension -> {
                createCollection(
                    System.nanoTime(),
                    Date().time,
                    PatchType.DIMENSION.value,
                    Json.encodeToString(CustomDimension.serializer(), collectionType)
                )
            }
            is Performance -> {
                createCollection(
                    System.nanoTime(),
                    Date().time,
                    PatchType.PERFORMANCE.value,
                    Json.encodeToString(Performance.serializer(), collectionType)
                )
            }
            is FormMeta -> {
                createCollection(
                    System.nanoTime(),
                    Date().time,
                    PatchType.FORM_META.value,
                    Json.encodeToString(FormMeta.serializer(), collectionType)
                )
            }
            is FormView -> {
                createCollection(
                    System.nanoTime(),
                    Date().time,
                    PatchType.FORM_VIEW.value,
                    Json.encodeToString(FormView.serializer(), collectionType)
                )
            }
            is FieldView -> {
                createCollection(
                    System.nanoTime(),
                    Date().time,
                    PatchType.FIELD_VIEW.value,
                    Json.encodeToString(FieldView.serializer(), collectionType)
                )
            }
            is FormViewError -> {
                createCollection(
                    System.nanoTime(),
                    Date().time,
                    PatchType.FORM_VIEW_ERROR.value,
                    Json.encodeToString(FormViewError.serializer(), collectionType)
                )
            }
            is FieldViewError -> {
                createCollection(
                    System.nanoTime(),
                    Date().time,
                    PatchType.FIELD_VIEW_ERROR.value,
                    Json.encodeToString(FieldViewError.serializer(), collectionType)
                )
            }
            else -> CollectionRealm()
        }
    }

    /**
     * id is stored as id and offset as timeOffset. The TouchEvent branch passes the event's
     * time and offset into these slots.
     */
    private fun createCollection(id: Long, offset: Long, type: String, data: String): CollectionRealm {
        // Named arguments keep the two Long values from being swapped.
        return CollectionRealm(
            id = id,
            timeOffset = offset,
            type = type,
            data = data
        )
    }

    companion object {
        /**
         * The only way to obtain an instance, since the constructor is private.
         */
        fun builder(): Builder =  Builder()
    }

    init {
        // The Realm encryption key comes from this private preferences file through
        // SharedPrefsKeyProvider.
        val preferences = appContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        val keyProvider = SharedPrefsKeyProvider(preferences)

        // Setup Realm
        Realm.init(appContext)

        // deleteRealmIfMigrationNeeded makes Realm delete the stored file and start empty when the
        // schema no longer matches version 0, instead of migrating. Changing a Realm model
        // therefore discards locally saved data.
        val realmConfig = RealmConfiguration.Builder()
            .name("decibel.realm")
            .modules(DecibelRealmModule())
            .schemaVersion(0)
            .deleteRealmIfMigrationNeeded()
            .encryptionKey(keyProvider.realmKey).build()

        // Setting the default configuration lets every method reach this encrypted file through
        // Realm.getDefaultInstance(). It must happen before those calls, which holds because init
        // runs during construction.
        Realm.setDefaultConfiguration(realmConfig)

        Realm.getInstance(realmConfig)

        // Opened to read the file path for the log.
        val realm = Realm.getInstance(realmConfig)
        val realmPath = realm.path

        logger.log("Realm path $realmPath")
    }

    class Builder {
        private var appContext: Context? = null
        /**
         * Used when realmContext() is not called.
         */
        private var realmContext: CoroutineContext = Dispatchers.Default
        /**
         * Both fields are lateinit: calling build() before sessionDataSource() or logger() throws
         * UninitializedPropertyAccessException when they are read.
         */
        private lateinit var sessionDataSource: SessionDataSource
        private lateinit var logger: Logger

        fun appContext(appContext: Context) = apply {
            this.appContext = appContext
        }

        fun realmContext(realmContext: CoroutineContext) = apply {
            this.realmContext = realmContext
        }

        fun sessionDataSource(sessionDataSource: SessionDataSource) = apply {
            this.sessionDataSource = sessionDataSource
        }

        fun logger(logger: Logger)  = apply {
            this.logger = logger
        }

        fun build(): RealmRepository {
            // Only appContext gets an explicit check, which fails with IllegalArgumentException
            // and this message.
            requireNotNull(appContext) { "`appContext` is required" }
            return RealmRepository(
                appContext = appContext!!,
                realmContext = realmContext,
                sessionDataSource = sessionDataSource,
                logger = logger
            )
        }
    }
}
