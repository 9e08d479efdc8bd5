// Stand-in for io.realm.RealmObjectSchema of Realm Java (native-only library), over the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The fields of one stored class: those of the model class and those added by a migration. */
public class RealmObjectSchema {

    private final RealmStore store;
    private final Class<?> type;

    RealmObjectSchema(RealmStore store, Class<?> type) {
        this.store = store;
        this.type = type;
    }

    public Set<String> getFieldNames() {
        Set<String> names = new LinkedHashSet<>();
        for (Field f : RealmStore.fields(type)) {
            names.add(f.getName());
        }
        synchronized (store) {
            List<String> added = store.addedFields.get(type.getSimpleName());
            if (added != null) {
                names.addAll(added);
            }
        }
        return names;
    }

    /**
     * Only the name is recorded: fieldType and the attributes are ignored, unlike Realm, which
     * adds a column of that type with those attributes.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (getFieldNames().contains(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + type.getSimpleName() + "': " + fieldName);
        }
        synchronized (store) {
            List<String> added = store.addedFields.get(type.getSimpleName());
            if (added == null) {
                added = new ArrayList<>();
                store.addedFields.put(type.getSimpleName(), added);
            }
            added.add(fieldName);
        }
        return this;
    }
}
