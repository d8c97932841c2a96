// Stand-in for Realm Java (io.realm.Realm; the real one needs its native library, which only loads on Android): an
// in-memory realm. Objects live in a store per configuration path for the life of the process; the module's mediator
// builds, copies and detaches their managed proxies. Writes are serialised per store.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;

public class Realm extends BaseRealm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        // Realm's init sets a default configuration, but init here sets none, so this throws until
        // setDefaultConfiguration has been called.
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call builds a fresh instance over the shared store, whereas Realm hands back a
        // reference-counted instance cached per thread.
        return new Realm(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        return new Realm(configuration);
    }

    /** Drops every object stored under this configuration. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Always clears the store and returns true, whereas Realm throws IllegalStateException
        // while an instance of the file is still open.
        RealmStore.of(configuration).clear();
        return true;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        store.beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            store.endTransaction();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        store.checkInTransaction();
        if (!configuration.getSchemaMediator().hasPrimaryKey(clazz)) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key");
        }
        return createObjectInternal(clazz, primaryKeyValue);
    }

    /** Builds a managed proxy through the mediator and stores it under its primary key. */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue) {
        if (store.find(clazz, primaryKeyValue) != null) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue + " .");
        }
        ColumnInfo columnInfo = getSchema().getColumnInfo(clazz);
        E object = configuration.getSchemaMediator().newInstance(clazz, this, () -> primaryKeyValue, columnInfo,
                false, Collections.emptyList());
        store.put(clazz, primaryKeyValue, object);
        return object;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        store.checkInTransaction();
        // The given flags are dropped and an empty set is passed on, whereas Realm applies them.
        return configuration.getSchemaMediator().copyOrUpdate(this, object, true, new HashMap<>(), EnumSet.noneOf(ImportFlag.class));
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        store.checkInTransaction();
        return configuration.getSchemaMediator().copyOrUpdate(this, object, false, new HashMap<>(), EnumSet.noneOf(ImportFlag.class));
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        if (!(realmObject instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return configuration.getSchemaMediator().createDetachedCopy(realmObject, Integer.MAX_VALUE, new HashMap<>());
    }

    void delete(RealmModel object) {
        store.checkInTransaction();
        store.remove(object);
    }
}
