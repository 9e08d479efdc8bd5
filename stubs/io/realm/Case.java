// Stand-in for io.realm.Case of Realm Java (native-only library).
package io.realm;

/** Whether string conditions of a RealmQuery tell upper from lower case. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
