// Stand-in for io.realm.RealmModel of Realm Java (native-only library).
package io.realm;

/** Marks a class whose objects a Realm stores. */
public interface RealmModel {
}
