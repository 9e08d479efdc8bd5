// Stand-in for io.realm.BaseRealm of Realm Java (native-only library): the members the app calls
// on a Realm, over the in-memory RealmStore of this folder.
package io.realm;

import java.io.Closeable;

/** Common part of Realm and DynamicRealm: the open/close state and the write transaction. */
public abstract class BaseRealm implements Closeable {

    final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forPath(configuration.getPath());
    }

    public String getPath() {
        return configuration.getPath();
    }

    /** The schema version of this Realm. */
    public long getVersion() {
        checkIfValid();
        return configuration.getSchemaVersion();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        checkIfValid();
        return store.writer == this;
    }

    /** Starts a write transaction; it waits while another instance holds one. */
    public void beginTransaction() {
        checkIfValid();
        if (store.writer == this) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.begin(this);
    }

    public void commitTransaction() {
        checkIfValid();
        checkIfInTransaction();
        store.commit();
    }

    /** Reverts every change made since beginTransaction. */
    public void cancelTransaction() {
        checkIfValid();
        checkIfInTransaction();
        store.rollback();
    }

    /** Closes this instance; a write transaction still open is cancelled. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (store.writer == this) {
            store.rollback();
        }
        closed = true;
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        if (store.writer != this) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
