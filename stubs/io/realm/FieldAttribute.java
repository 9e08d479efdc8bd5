// Stand-in for io.realm.FieldAttribute of Realm Java (native-only library).
package io.realm;

/** Attributes a field added through RealmObjectSchema.addField may take. */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
