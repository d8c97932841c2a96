// Part of the in-memory stand-in for Realm Java: the objects of one realm file, kept in memory for the life of the
// process, per model class and primary key. One writer at a time (the write lock is the transaction).
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final RealmSchema schema;
    private final Map<Class<?>, LinkedHashMap<Object, RealmModel>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();

    private RealmStore(RealmProxyMediator mediator) {
        schema = new RealmSchema(mediator);
    }

    static synchronized RealmStore of(RealmConfiguration configuration) {
        return STORES.computeIfAbsent(configuration.getPath(), path -> new RealmStore(configuration.getSchemaMediator()));
    }

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        writeLock.lock();
    }

    /**
     * Reads such as find and all take only the store's monitor, not this lock, so another thread
     * can see objects put in before the transaction ends. Ending only releases the lock and undoes
     * nothing. In Realm, writes reach other threads only on commit.
     */
    void endTransaction() {
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized void clear() {
        tables.clear();
    }

    private static Object key(Object primaryKey) {
        return primaryKey instanceof Integer || primaryKey instanceof Short || primaryKey instanceof Byte
                ? ((Number) primaryKey).longValue() : primaryKey;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E find(Class<E> clazz, Object primaryKey) {
        LinkedHashMap<Object, RealmModel> table = tables.get(RealmProxyMediator.getOriginalModelClass(clazz));
        return table == null ? null : (E) table.get(key(primaryKey));
    }

    synchronized void put(Class<? extends RealmModel> clazz, Object primaryKey, RealmModel object) {
        tables.computeIfAbsent(RealmProxyMediator.getOriginalModelClass(clazz), c -> new LinkedHashMap<>())
                .put(key(primaryKey), object);
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> List<E> all(Class<E> clazz) {
        LinkedHashMap<Object, RealmModel> table = tables.get(RealmProxyMediator.getOriginalModelClass(clazz));
        List<E> objects = new ArrayList<>();
        if (table != null) for (RealmModel object : table.values()) objects.add((E) object);
        return objects;
    }

    synchronized boolean contains(RealmModel object) {
        Class<? extends RealmModel> clazz = RealmProxyMediator.getOriginalModelClass(object.getClass());
        LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
        return table != null && table.containsValue(object);
    }

    /** Deletes the object and, as Realm does, drops it from every list that links to it. */
    synchronized void remove(RealmModel object) {
        Class<? extends RealmModel> clazz = RealmProxyMediator.getOriginalModelClass(object.getClass());
        LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
        if (table == null) return;
        table.values().remove(object);
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> entry : tables.entrySet()) {
            @SuppressWarnings("unchecked")
            OsObjectSchemaInfo info = schema.getColumnInfo((Class<? extends RealmModel>) entry.getKey()).getObjectSchemaInfo();
            for (String listProperty : info.getListProperties()) {
                for (RealmModel owner : entry.getValue().values()) {
                    RealmList<?> list = (RealmList<?>) read(owner, listProperty);
                    if (list != null) list.unlink(object);
                }
            }
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Object object, String name) {
        try {
            return field(object.getClass(), name).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Object object, String name, Object value) {
        Field field = field(object.getClass(), name);
        if (value instanceof Number && (field.getType() == int.class || field.getType() == Integer.class)) {
            value = ((Number) value).intValue();
        } else if (value instanceof Number && (field.getType() == long.class || field.getType() == Long.class)) {
            value = ((Number) value).longValue();
        }
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
