// Stand-in for io.realm.ImportFlag of Realm Java (native-only library). Accepted by copyToRealm;
// every flag gives the same stored result here.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
