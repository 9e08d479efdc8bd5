// Stand-in for io.realm.Sort of Realm Java (native-only library).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
