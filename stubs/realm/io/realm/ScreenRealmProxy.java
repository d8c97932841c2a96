// Stand-in for the proxy that Realm's annotation processor generates for ScreenRealm (in-memory Realm, see Realm.java):
// its schema as the Decibel mediator expects it, and the copy/detach calls the mediator makes.
package io.realm;

import com.zenratro.core.data.models.realm.ScreenRealm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

/**
 * A proxy that Realm generates overrides every field accessor to read and write its row. This one
 * overrides no accessor, so a managed ScreenRealm keeps its values in its own inherited fields.
 */
public class ScreenRealmProxy extends ScreenRealm implements RealmObjectProxy {

    static final class ScreenRealmColumnInfo extends ColumnInfo {
        ScreenRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super("ScreenRealm", schemaInfo);
        }
    }

    private final BaseRealm realm;

    ScreenRealmProxy() {
        realm = RealmProxySupport.bind(this);
    }

    @Override
    public BaseRealm realmGet$realm() {
        return realm;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo.Builder("ScreenRealm")
                .addPersistedProperty("id", true)
                .addPersistedProperty("startTime", false)
                .addPersistedProperty("name", false)
                .addPersistedProperty("endTime", false)
                .addPersistedProperty("totalTime", false)
                .addPersistedLinkListProperty("collections", "CollectionRealm")
                .build();
    }

    public static ScreenRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ScreenRealmColumnInfo(schemaInfo);
    }

    public static ScreenRealm copyOrUpdate(Realm realm, ScreenRealmColumnInfo columnInfo, ScreenRealm object, boolean update,
                                      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return RealmProxySupport.copyOrUpdate(realm, columnInfo, ScreenRealm.class, object, update, cache);
    }

    public static ScreenRealm createDetachedCopy(ScreenRealm realmObject, int currentDepth, int maxDepth,
                                            Map<RealmModel, CacheData<RealmModel>> cache) {
        return RealmProxySupport.createDetachedCopy(ScreenRealm.class, realmObject, currentDepth, maxDepth, cache);
    }
}
