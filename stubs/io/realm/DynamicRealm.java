// Stand-in for io.realm.DynamicRealm of Realm Java (native-only library): the schema access that
// RealmMigration implementations call.
package io.realm;

/** A Realm seen through its schema (class and field names) instead of model classes. */
public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return new RealmSchema(store);
    }
}
