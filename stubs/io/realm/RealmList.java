// Stand-in for io.realm.RealmList of Realm Java (native-only library). Unmanaged, it is a plain
// list; the list of a stored object copies unmanaged objects added to it into its Realm and may
// only change inside a write transaction, as Realm's managed lists do.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends ArrayList<E> {

    /** The Realm whose stored object holds this list, or null when the list is unmanaged. */
    transient RealmStore store;

    public RealmList() {
    }

    @Override
    public boolean add(E object) {
        return super.add(stored(object));
    }

    @Override
    public void add(int location, E object) {
        super.add(location, stored(object));
    }

    @Override
    public E set(int location, E object) {
        return super.set(location, stored(object));
    }

    @Override
    public boolean addAll(Collection<? extends E> objects) {
        for (E object : objects) {
            add(object);
        }
        return !objects.isEmpty();
    }

    @Override
    public E remove(int location) {
        checkWritable();
        return super.remove(location);
    }

    @Override
    public boolean remove(Object object) {
        checkWritable();
        return super.remove(object);
    }

    @Override
    public void clear() {
        checkWritable();
        super.clear();
    }

    /** Puts back the elements the list had when a cancelled transaction began. */
    void restore(List<E> elements) {
        super.clear();
        super.addAll(elements);
    }

    private void checkWritable() {
        if (store != null) {
            store.checkInTransaction();
        }
    }

    private E stored(E object) {
        if (store == null) {
            return object;
        }
        store.checkInTransaction();
        if (object instanceof RealmModel && !store.isManaged(object)) {
            return store.copyIn(object, RealmStore.primaryKey(object.getClass()) != null, new IdentityHashMap<>());
        }
        return object;
    }
}
