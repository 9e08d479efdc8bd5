// Stand-in for io.realm.RealmObject of Realm Java (native-only library): the base class of model
// classes, with the delete members the app calls.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** Removes this object from the Realm that stores it; a write transaction must be open. */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.delete(object);
    }
}
