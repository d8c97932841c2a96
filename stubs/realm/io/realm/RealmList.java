// Stand-in for Realm Java (io.realm.RealmList): a list that, once owned by a managed object, copies what is added to it
// into the realm (by primary key, as Realm does) and can only change inside a write transaction.
package io.realm;

import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> items = new CopyOnWriteArrayList<>();
    private final BaseRealm realm;
    private final boolean frozen;

    public RealmList() {
        this(null, false);
    }

    @SafeVarargs
    public RealmList(E... objects) {
        this(null, false);
        Collections.addAll(items, objects);
    }

    RealmList(BaseRealm realm, boolean frozen) {
        this.realm = realm;
        this.frozen = frozen;
    }

    public boolean isManaged() {
        return realm != null;
    }

    public boolean isFrozen() {
        return frozen;
    }

    /** Reads see the list as it was when they began, as Realm's snapshots do, while a writer changes it. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(items).iterator();
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, managed(element));
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, managed(element));
    }

    @Override
    public E remove(int index) {
        checkWritable();
        modCount++;
        return items.remove(index);
    }

    /** A snapshot of the managed list that can't change. */
    public RealmList<E> freeze() {
        if (!isManaged()) throw new IllegalStateException("Unmanaged lists cannot be frozen.");
        RealmList<E> snapshot = new RealmList<>(realm, true);
        snapshot.items.addAll(items);
        return snapshot;
    }

    public boolean deleteAllFromRealm() {
        if (!isManaged()) throw new IllegalStateException("This method is only available in managed mode.");
        checkWritable();
        for (E item : new ArrayList<>(items)) realm.store.remove((RealmModel) item);
        items.clear();
        modCount++;
        return true;
    }

    void unlink(Object object) {
        if (items.removeIf(item -> item == object)) modCount++;
    }

    private void checkWritable() {
        if (frozen) throw new IllegalStateException("Frozen lists cannot be modified.");
        if (realm != null) realm.store.checkInTransaction();
    }

    @SuppressWarnings("unchecked")
    private E managed(E element) {
        checkWritable();
        if (realm == null) return element;
        if (element == null) throw new IllegalArgumentException("RealmList does not accept null values.");
        if (element instanceof RealmObjectProxy && ((RealmObjectProxy) element).realmGet$realm().store == realm.store) {
            return element;
        }
        return (E) ((Realm) realm).copyToRealmOrUpdate((RealmModel) element);
    }
}
