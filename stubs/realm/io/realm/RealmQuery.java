// Stand-in for Realm Java (io.realm.RealmQuery): equality filters over the stored objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> filters = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        realm.getSchema().getColumnInfo(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        if (!realm.getSchema().getColumnInfo(clazz).getObjectSchemaInfo().getProperties().contains(fieldName)) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
        filters.add(object -> {
            Object actual = RealmStore.read(object, fieldName);
            if (actual instanceof Number && value instanceof Number) {
                return ((Number) actual).longValue() == ((Number) value).longValue();
            }
            return Objects.equals(actual, value);
        });
        return this;
    }

    private List<E> run() {
        List<E> found = new ArrayList<>();
        for (E object : realm.store.all(clazz)) {
            if (filters.stream().allMatch(f -> f.test(object))) found.add(object);
        }
        return found;
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The list is filled once when the query runs and never changes afterwards. Realm's findAll
     * results, by contrast, are live and follow later writes to the realm.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, run());
    }
}
