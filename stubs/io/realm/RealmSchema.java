// Stand-in for io.realm.RealmSchema of Realm Java (native-only library), over the in-memory store.
package io.realm;

/** The classes stored in one Realm, named by their simple class names. */
public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public boolean contains(String className) {
        return find(className) != null;
    }

    /** The schema of the named class, or null when the Realm has no such class. */
    public RealmObjectSchema get(String className) {
        Class<?> type = find(className);
        return type == null ? null : new RealmObjectSchema(store, type);
    }

    private Class<?> find(String className) {
        synchronized (store) {
            for (Class<?> type : store.tables.keySet()) {
                if (type.getSimpleName().equals(className)) {
                    return type;
                }
            }
        }
        return null;
    }
}
