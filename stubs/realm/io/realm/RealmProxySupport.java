// Part of the in-memory stand-in for Realm Java: what the generated proxies of the Decibel models do (Realm's annotation
// processor writes these per class; here one shared implementation copies the fields the schema names).
package io.realm;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Map;

final class RealmProxySupport {
    private RealmProxySupport() {
    }

    /** Called by a proxy's constructor: takes its realm, primary key and managed lists from the object context. */
    static BaseRealm bind(RealmModel proxy) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        BaseRealm realm = context.getRealm();
        ColumnInfo columnInfo = context.getColumnInfo();
        if (realm == null || columnInfo == null) {
            throw new IllegalStateException("A proxy can only be built by its realm's mediator");
        }
        OsObjectSchemaInfo info = columnInfo.getObjectSchemaInfo();
        // Writes the primary key into the proxy's own field when it is built, whereas Realm's
        // proxies hold no values and read each one from the native row.
        RealmStore.write(proxy, info.getPrimaryKey(), context.getRow().getPrimaryKey());
        for (String listProperty : info.getListProperties()) {
            RealmStore.write(proxy, listProperty, new RealmList<>(realm, false));
        }
        return realm;
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E copyOrUpdate(Realm realm, ColumnInfo columnInfo, Class<E> clazz, E object, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$realm().store == realm.store) {
            return object;
        }
        RealmObjectProxy cached = cache.get(object);
        if (cached != null) return (E) cached;

        OsObjectSchemaInfo info = columnInfo.getObjectSchemaInfo();
        Object primaryKey = RealmStore.read(object, info.getPrimaryKey());
        E target = realm.store.find(clazz, primaryKey);
        if (target != null && !update) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKey + " .");
        }
        if (target == null) target = realm.createObjectInternal(clazz, primaryKey);
        cache.put(object, (RealmObjectProxy) target);

        RealmProxyMediator mediator = realm.getConfiguration().getSchemaMediator();
        for (String property : info.getProperties()) {
            if (property.equals(info.getPrimaryKey())) continue;
            Object value = RealmStore.read(object, property);
            if (info.getListProperties().contains(property)) {
                RealmList<RealmModel> targetList = (RealmList<RealmModel>) RealmStore.read(target, property);
                if (value == targetList) continue;
                targetList.clear();
                if (value == null) continue;
                for (RealmModel item : new ArrayList<>((RealmList<RealmModel>) value)) {
                    // Nested copies get an empty flag set, whereas Realm's proxies pass the
                    // caller's flags down.
                    targetList.add(mediator.copyOrUpdate(realm, item, update, cache, EnumSet.noneOf(ImportFlag.class)));
                }
            } else {
                RealmStore.write(target, property, value);
            }
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E createDetachedCopy(Class<E> clazz, E realmObject, int currentDepth, int maxDepth,
                                                       Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) return null;
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(realmObject);
        if (cached != null && cached.minDepth <= currentDepth) return (E) cached.object;

        E copy;
        try {
            copy = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No default constructor in " + clazz.getSimpleName(), e);
        }
        // When the object is cached at a greater depth, a new copy replaces the old one here,
        // whereas Realm's generated proxies reuse the cached copy, lower its depth and refill its
        // fields.
        cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, copy));

        OsObjectSchemaInfo info = ((RealmObjectProxy) realmObject).realmGet$realm().getSchema().getColumnInfo(clazz).getObjectSchemaInfo();
        for (String property : info.getProperties()) {
            Object value = RealmStore.read(realmObject, property);
            if (info.getListProperties().contains(property)) {
                if (currentDepth == maxDepth) {
                    RealmStore.write(copy, property, null);
                    continue;
                }
                RealmList<RealmModel> list = new RealmList<>();
                for (RealmModel item : (RealmList<RealmModel>) value) {
                    list.add(createDetachedCopy((Class<RealmModel>) RealmProxyMediator.getOriginalModelClass(item.getClass()),
                            item, currentDepth + 1, maxDepth, cache));
                }
                RealmStore.write(copy, property, list);
            } else {
                RealmStore.write(copy, property, value);
            }
        }
        return copy;
    }
}
