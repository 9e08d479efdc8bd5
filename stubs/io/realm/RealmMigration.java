// Stand-in for io.realm.RealmMigration of Realm Java (native-only library).
package io.realm;

/** Brings a Realm of an older schema version up to the configured one. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
