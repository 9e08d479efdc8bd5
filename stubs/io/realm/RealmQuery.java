// Stand-in for io.realm.RealmQuery of Realm Java (native-only library): the conditions the app
// calls, read from the stored objects' fields by reflection. Field names may follow links
// ("device.id"). Conditions are joined with AND.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E> {

    private interface Condition {
        boolean matches(Object object);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        checkField(fieldName);
        conditions.add(o -> sameText((String) RealmStore.read(o, fieldName), value, casing));
        return this;
    }

    /** Strings that hold the value; with Case.INSENSITIVE upper and lower case match each other. */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        checkField(fieldName);
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        conditions.add(o -> {
            String text = (String) RealmStore.read(o, fieldName);
            if (text == null) {
                return false;
            }
            return casing == Case.INSENSITIVE
                    ? text.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                    : text.contains(value);
        });
        return this;
    }

    /** Objects whose field equals one of the values. */
    public RealmQuery<E> in(String fieldName, String[] values) {
        checkField(fieldName);
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        conditions.add(o -> {
            String text = (String) RealmStore.read(o, fieldName);
            for (String value : values) {
                if (sameText(text, value, Case.SENSITIVE)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        checkField(fieldName);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this);
    }

    /** The first match in sort order (stored order when unsorted), or null. */
    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    /** A copy of this query with another sort, for RealmResults.sort. */
    RealmQuery<E> sorted(String fieldName, Sort sortOrder) {
        RealmQuery<E> query = new RealmQuery<>(realm, clazz);
        query.conditions.addAll(conditions);
        return query.sort(fieldName, sortOrder);
    }


    /** The stored objects that match, in sort order. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (Object o : realm.store.snapshot(clazz)) {
            boolean all = true;
            for (Condition condition : conditions) {
                if (!condition.matches(o)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                found.add((E) o);
            }
        }
        if (!sortFields.isEmpty()) {
            Collections.sort(found, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    for (int i = 0; i < sortFields.size(); i++) {
                        int c = compareValues(RealmStore.read(a, sortFields.get(i)), RealmStore.read(b, sortFields.get(i)));
                        if (c != 0) {
                            return sortOrders.get(i) == Sort.DESCENDING ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        return found;
    }

    /** Fails at once for a field the class does not have, as Realm does. */
    private void checkField(String fieldName) {
        // Only the path's existence is checked. A link through a RealmList ends the path, so
        // "dogs.name" on a list field is rejected, unlike Realm, which queries through list links.
        // A field of the wrong type passes here and fails with a ClassCastException only when the
        // query runs, where Realm rejects it at once.
        Class<?> type = clazz;
        for (String name : fieldName.split("\\.")) {
            if (type == null) {
                throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' does not exist in class " + clazz.getSimpleName());
            }
            java.lang.reflect.Field f = RealmStore.field(type, name);
            type = RealmModel.class.isAssignableFrom(f.getType()) ? f.getType() : null;
        }
    }

    /**
     * equalsIgnoreCase here, and toLowerCase in contains, fold case for all of Unicode, unlike
     * Realm, where Case.INSENSITIVE folds only Latin-1 letters.
     */
    private static boolean sameText(String text, String value, Case casing) {
        if (text == null || value == null) {
            return text == value;
        }
        return casing == Case.INSENSITIVE ? text.equalsIgnoreCase(value) : text.equals(value);
    }

    /** Nulls sort before every value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
