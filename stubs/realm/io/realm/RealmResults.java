// Stand-in for Realm Java (io.realm.RealmResults): the objects a query found, at the time it ran.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final BaseRealm realm;
    private final List<E> items;

    RealmResults(BaseRealm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean deleteAllFromRealm() {
        realm.store.checkInTransaction();
        for (E item : items) realm.store.remove((RealmModel) item);
        boolean any = !items.isEmpty();
        items.clear();
        return any;
    }
}
