// Stand-in for io.realm.RealmAsyncTask of Realm Java (native-only library).
package io.realm;

import java.util.concurrent.Future;

/** A transaction running on a background thread, as started by Realm.executeTransactionAsync. */
public class RealmAsyncTask {

    private final Future<?> pending;
    private volatile boolean cancelled;

    RealmAsyncTask(Future<?> pending) {
        this.pending = pending;
    }

    /** Stops the transaction if it has not run yet; one already running is rolled back when interrupted. */
    public void cancel() {
        pending.cancel(true);
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
