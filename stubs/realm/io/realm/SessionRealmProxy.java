// Stand-in for the proxy that Realm's annotation processor generates for SessionRealm (in-memory Realm, see Realm.java):
// its schema as the Decibel mediator expects it, and the copy/detach calls the mediator makes.
package io.realm;

import com.zenratro.core.data.models.realm.SessionRealm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

/**
 * As in ScreenRealmProxy, no field accessor is overridden, whereas a generated proxy routes each
 * one to the row, so values stay in the inherited SessionRealm fields.
 */
public class SessionRealmProxy extends SessionRealm implements RealmObjectProxy {

    static final class SessionRealmColumnInfo extends ColumnInfo {
        SessionRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super("SessionRealm", schemaInfo);
        }
    }

    private final BaseRealm realm;

    SessionRealmProxy() {
        realm = RealmProxySupport.bind(this);
    }

    @Override
    public BaseRealm realmGet$realm() {
        return realm;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo.Builder("SessionRealm")
                .addPersistedProperty("id", true)
                .addPersistedProperty("startDate", false)
                .addPersistedLinkListProperty("screens", "ScreenRealm")
                .build();
    }

    public static SessionRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SessionRealmColumnInfo(schemaInfo);
    }

    public static SessionRealm copyOrUpdate(Realm realm, SessionRealmColumnInfo columnInfo, SessionRealm object, boolean update,
                                      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, columnInfo, SessionRealm.class, object, update, cache);
    }

    public static SessionRealm createDetachedCopy(SessionRealm realmObject, int currentDepth, int maxDepth,
                                            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(SessionRealm.class, realmObject, currentDepth, maxDepth, cache);
    }
}
