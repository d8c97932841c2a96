/*
 * Routes each per-class Realm operation for five model classes (CollectionRealm, CustomerRealm,
 * SessionRealm, ScreenRealm, CustomerConsentRealm) to the matching proxy class, so the rest of
 * Realm can work with these models without knowing their proxies. Each method tests the incoming
 * class or class name against the five in turn and calls that proxy's static helper or
 * constructor, or throws the missing-proxy exception for anything else. The only shared state is
 * the unmodifiable MODEL_CLASSES set, built once in the static initializer. Column info is fetched
 * from the Realm's schema per call, and newInstance fills the thread's object context only around
 * proxy construction.
 */
package io.realm;

import com.zenratro.core.data.models.realm.CollectionRealm;
import com.zenratro.core.data.models.realm.CustomerConsentRealm;
import com.zenratro.core.data.models.realm.CustomerRealm;
import com.zenratro.core.data.models.realm.ScreenRealm;
import com.zenratro.core.data.models.realm.SessionRealm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class DecibelRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of every model class this mediator handles, filled once at class load and wrapped
     * as unmodifiable so callers of getModelClasses cannot add or remove entries.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity matches the five entries added below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(5);
        modelClasses.add(CollectionRealm.class);
        modelClasses.add(CustomerRealm.class);
        modelClasses.add(SessionRealm.class);
        modelClasses.add(ScreenRealm.class);
        modelClasses.add(CustomerConsentRealm.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Class validation happens before any comparison, so a rejected class fails there rather
        // than falling through to the missing-proxy exception at the end.
        RealmProxyMediator.checkClass(clazz);
        // Returned names are exactly the strings getClazzImpl accepts, so the two methods are
        // inverses: CustomerRealm.class maps to "CustomerRealm" and back.
        if (clazz.equals(CollectionRealm.class)) {
            return "CollectionRealm";
        } else if (clazz.equals(CustomerRealm.class)) {
            return "CustomerRealm";
        } else if (clazz.equals(SessionRealm.class)) {
            return "SessionRealm";
        } else if (clazz.equals(ScreenRealm.class)) {
            return "ScreenRealm";
        } else if (clazz.equals(CustomerConsentRealm.class)) {
            return "CustomerConsentRealm";
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A fresh map is built on every call, pairing each model class with its proxy's expected
        // schema; unlike MODEL_CLASSES, nothing here is cached.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        infoMap.put(CollectionRealm.class, CollectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomerRealm.class, CustomerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SessionRealm.class, SessionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ScreenRealm.class, ScreenRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomerConsentRealm.class, CustomerConsentRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Each branch hands the shared OsSchemaInfo to one proxy, which builds the column info for
        // its own class only.
        RealmProxyMediator.checkClass(clazz);
        if (clazz.equals(CollectionRealm.class)) {
            return CollectionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomerRealm.class)) {
            return CustomerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SessionRealm.class)) {
            return SessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ScreenRealm.class)) {
            return ScreenRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomerConsentRealm.class)) {
            return CustomerConsentRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // obj is either a generated proxy, whose superclass is the model class, or the model class itself
        final Class<?> clazz = (obj instanceof RealmObjectProxy)
                ? obj.getClass().getSuperclass()
                : obj.getClass();

        // Matching uses equals on the resolved class, so a plain subclass of a model class that is
        // not a proxy reaches the missing-proxy exception rather than a parent's branch. For a
        // CustomerRealmProxy argument the superclass is CustomerRealm; for a plain CustomerRealm
        // object getClass is used directly; both take the CustomerRealm branch.
        if (clazz.equals(CollectionRealm.class)) {
            // The schema's column info is cast to the proxy's own column-info type; update, cache
            // and flags pass through unchanged, and the result is cast back to the caller's type
            // E.
            return (E) clazz.cast(CollectionRealmProxy.copyOrUpdate(realm, (CollectionRealmProxy.CollectionRealmColumnInfo) realm.getSchema().getColumnInfo(CollectionRealm.class), (CollectionRealm) obj, update, cache, flags));
        } else if (clazz.equals(CustomerRealm.class)) {
            return (E) clazz.cast(CustomerRealmProxy.copyOrUpdate(realm, (CustomerRealmProxy.CustomerRealmColumnInfo) realm.getSchema().getColumnInfo(CustomerRealm.class), (CustomerRealm) obj, update, cache, flags));
        } else if (clazz.equals(SessionRealm.class)) {
            return (E) clazz.cast(SessionRealmProxy.copyOrUpdate(realm, (SessionRealmProxy.SessionRealmColumnInfo) realm.getSchema().getColumnInfo(SessionRealm.class), (SessionRealm) obj, update, cache, flags));
        } else if (clazz.equals(ScreenRealm.class)) {
            return (E) clazz.cast(ScreenRealmProxy.copyOrUpdate(realm, (ScreenRealmProxy.ScreenRealmColumnInfo) realm.getSchema().getColumnInfo(ScreenRealm.class), (ScreenRealm) obj, update, cache, flags));
        } else if (clazz.equals(CustomerConsentRealm.class)) {
            return (E) clazz.cast(CustomerConsentRealmProxy.copyOrUpdate(realm, (CustomerConsentRealmProxy.CustomerConsentRealmColumnInfo) realm.getSchema().getColumnInfo(CustomerConsentRealm.class), (CustomerConsentRealm) obj, update, cache, flags));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Name checking runs first; the comparisons are exact and case-sensitive, so
        // "customerrealm" falls to the exception.
        RealmProxyMediator.checkClassName(className);
        if (className.equals("CollectionRealm")) {
            return CollectionRealm.class;
        } else if (className.equals("CustomerRealm")) {
            return CustomerRealm.class;
        } else if (className.equals("SessionRealm")) {
            return SessionRealm.class;
        } else if (className.equals("ScreenRealm")) {
            return ScreenRealm.class;
        } else if (className.equals("CustomerConsentRealm")) {
            return CustomerConsentRealm.class;
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(className);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The object context belongs to the current thread, so concurrent newInstance calls on
        // other threads do not share it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before the proxy is constructed and cleared in the finally
            // block, so it carries these values only for the duration of this call, whether
            // construction returns or throws, including when checkClass or the unknown-class
            // branch throws.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            RealmProxyMediator.checkClass(clazz);
            if (clazz.equals(CollectionRealm.class)) {
                return clazz.cast(new CollectionRealmProxy());
            } else if (clazz.equals(CustomerRealm.class)) {
                return clazz.cast(new CustomerRealmProxy());
            } else if (clazz.equals(SessionRealm.class)) {
                return clazz.cast(new SessionRealmProxy());
            } else if (clazz.equals(ScreenRealm.class)) {
                return clazz.cast(new ScreenRealmProxy());
            } else if (clazz.equals(CustomerConsentRealm.class)) {
                return clazz.cast(new CustomerConsentRealmProxy());
            } else {
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        } finally {
            objectContext.clear();
        }
    }

    @Override
    public boolean transformerApplied() {
        // Always reports true, with no dependence on the class or any state.
        return true;
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int currentDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") final Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Each branch starts the copy at depth 0 and passes the caller's currentDepth and cache
        // through to the proxy's helper, then casts the result back to E.
        if (clazz.equals(CollectionRealm.class)) {
            return clazz.cast(CollectionRealmProxy.createDetachedCopy((CollectionRealm) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(CustomerRealm.class)) {
            return clazz.cast(CustomerRealmProxy.createDetachedCopy((CustomerRealm) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(SessionRealm.class)) {
            return clazz.cast(SessionRealmProxy.createDetachedCopy((SessionRealm) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(ScreenRealm.class)) {
            return clazz.cast(ScreenRealmProxy.createDetachedCopy((ScreenRealm) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(CustomerConsentRealm.class)) {
            return clazz.cast(CustomerConsentRealmProxy.createDetachedCopy((CustomerConsentRealm) realmObject, 0, currentDepth, cache));
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Returns true for all five models; isAssignableFrom also accepts subclasses such as their
        // proxies, and any other class yields false rather than an exception.
        return CollectionRealm.class.isAssignableFrom(clazz)
                || CustomerRealm.class.isAssignableFrom(clazz)
                || SessionRealm.class.isAssignableFrom(clazz)
                || ScreenRealm.class.isAssignableFrom(clazz)
                || CustomerConsentRealm.class.isAssignableFrom(clazz);
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // None of the five models is embedded; only an unknown class throws, so callers can tell
        // "not embedded" from "not handled".
        if (clazz.equals(CollectionRealm.class)) {
            return false;
        } else if (clazz.equals(CustomerRealm.class)) {
            return false;
        } else if (clazz.equals(SessionRealm.class)) {
            return false;
        } else if (clazz.equals(ScreenRealm.class)) {
            return false;
        } else if (clazz.equals(CustomerConsentRealm.class)) {
            return false;
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E originalObject, E copyObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copyObject is a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") final Class<E> clazz = (Class<E>) copyObject.getClass().getSuperclass();

        // Every known model throws the not-embedded exception with its fully qualified name,
        // consistent with isEmbedded returning false for each; no branch of this method returns
        // normally.
        if (clazz.equals(CollectionRealm.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.zenratro.core.data.models.realm.CollectionRealm");
        } else if (clazz.equals(CustomerRealm.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.zenratro.core.data.models.realm.CustomerRealm");
        } else if (clazz.equals(SessionRealm.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.zenratro.core.data.models.realm.SessionRealm");
        } else if (clazz.equals(ScreenRealm.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.zenratro.core.data.models.realm.ScreenRealm");
        } else if (clazz.equals(CustomerConsentRealm.class)) {
            throw RealmProxyMediator.getNotEmbeddedClassException("com.zenratro.core.data.models.realm.CustomerConsentRealm");
        } else {
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }
}
