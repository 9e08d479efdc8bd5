// Stand-in for io.realm.RealmResults of Realm Java (native-only library). Like Realm's results it
// is live: it runs its query again whenever the Realm has changed. Its iterator walks a snapshot,
// so objects may be deleted while iterating.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long rowsVersion = -1;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        long version = realm.store.version;
        if (rows == null || version != rowsVersion) {
            rows = query.evaluate();
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, query.sorted(fieldName, sortOrder));
    }

    /** Deletes the first object of the results; false when there is none. */
    public boolean deleteFirstFromRealm() {
        realm.checkIfInTransaction();
        List<E> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        realm.store.delete(current.get(0));
        return true;
    }

    /** Deletes every object of the results; false when there is none. */
    public boolean deleteAllFromRealm() {
        realm.checkIfInTransaction();
        List<E> current = new ArrayList<>(rows());
        for (E object : current) {
            realm.store.delete(object);
        }
        return !current.isEmpty();
    }
}
