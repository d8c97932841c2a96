// Stand-in for Realm Java (io.realm.internal.RealmProxyMediator): the per-module class that tells a realm its model
// classes and builds, copies and detaches their managed proxies. The module's own mediator extends it.
package io.realm.internal;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RealmProxyMediator {

    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    protected abstract String getSimpleClassNameImpl(Class<? extends RealmModel> clazz);

    protected abstract Class<? extends RealmModel> getClazzImpl(String className);

    public abstract Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap();

    public abstract ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo);

    public abstract <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags);

    public abstract <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    public abstract <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache);

    public abstract boolean transformerApplied();

    protected abstract boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz);

    public abstract <E extends RealmModel> boolean isEmbedded(Class<E> clazz);

    public abstract <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E realmObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags);

    /** The model class of a model or of its managed proxy. */
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> getOriginalModelClass(Class<? extends RealmModel> clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) ? (Class<? extends RealmModel>) clazz.getSuperclass() : clazz;
    }

    public final String getSimpleClassName(Class<? extends RealmModel> clazz) {
        return getSimpleClassNameImpl(getOriginalModelClass(clazz));
    }

    public final Class<? extends RealmModel> getClazz(String className) {
        return getClazzImpl(className);
    }

    public final boolean hasPrimaryKey(Class<? extends RealmModel> clazz) {
        return hasPrimaryKeyImpl(clazz);
    }

    protected static void checkClass(Class<? extends RealmModel> clazz) {
        if (clazz == null) throw new NullPointerException("A class extending RealmObject must be provided");
    }

    protected static void checkClassName(String className) {
        if (className == null || className.isEmpty()) throw new NullPointerException("A class name must be provided");
    }

    protected static RealmException getMissingProxyClassException(Class<?> clazz) {
        return new RealmException(clazz + " is not part of the schema for this Realm.");
    }

    protected static RealmException getMissingProxyClassException(String className) {
        return new RealmException("'" + className + "' is not part of the schema for this Realm.");
    }

    protected static IllegalStateException getNotEmbeddedClassException(String className) {
        return new IllegalStateException("This class is not marked embedded: " + className);
    }
}
