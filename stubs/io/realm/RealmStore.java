// Stand-in for the storage engine behind Realm Java (io.realm): Realm is a native-only library,
// so this keeps each configured Realm as objects in memory. It is not Realm's API; the public
// io.realm classes of this folder use it.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/** One in-memory Realm: a table (list of managed objects) per model class, shared by every instance of one path. */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    /** Every managed object of this store, to tell managed from unmanaged ones. */
    final Map<Object, Boolean> managed = new IdentityHashMap<>();
    /** Field names added through the schema (RealmObjectSchema.addField), per class name. */
    final Map<String, List<String>> addedFields = new HashMap<>();
    final ReentrantLock writeLock = new ReentrantLock();
    /** The instance that holds the write transaction, or null. */
    BaseRealm writer;
    /** Field values of every object at the start of the write transaction, to roll it back. */
    private Map<Class<?>, List<Object>> tablesAtBegin;
    private Map<Object, Object[]> valuesAtBegin;
    private Map<RealmList<Object>, List<Object>> listsAtBegin;
    /** Bumped by every change, so live results know when to query again. */
    volatile long version;

    private RealmStore() {
    }

    static RealmStore forPath(String path) {
        synchronized (STORES) {
            RealmStore store = STORES.get(path);
            if (store == null) {
                store = new RealmStore();
                STORES.put(path, store);
            }
            return store;
        }
    }

    /** The store that manages the object, or null when it is unmanaged. */
    static RealmStore ownerOf(Object object) {
        List<RealmStore> stores;
        synchronized (STORES) {
            stores = new ArrayList<>(STORES.values());
        }
        for (RealmStore store : stores) {
            if (store.isManaged(object)) {
                return store;
            }
        }
        return null;
    }

    // ---- fields ----

    static List<Field> fields(Class<?> type) {
        List<Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            FIELDS.putIfAbsent(type, fields);
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + type.getSimpleName());
    }

    static Field primaryKey(Class<?> type) {
        for (Field f : fields(type)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    /** Reads a field path such as "device.id"; a null link on the way gives null. */
    static Object read(Object object, String path) {
        Object value = object;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = get(field(value.getClass(), name), value);
        }
        return value;
    }

    static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + f.getName(), e);
        }
    }

    static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + f.getName(), e);
        }
    }

    static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + type.getName(), e);
        }
    }

    static boolean isModel(Object value) {
        return value instanceof RealmModel;
    }

    // ---- tables ----

    synchronized List<Object> table(Class<?> type) {
        List<Object> table = tables.get(type);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(type, table);
        }
        return table;
    }

    synchronized List<Object> snapshot(Class<?> type) {
        return new ArrayList<>(table(type));
    }

    synchronized boolean isManaged(Object object) {
        return managed.containsKey(object);
    }

    synchronized Object findByPrimaryKey(Class<?> type, Field key, Object value) {
        for (Object o : table(type)) {
            Object v = get(key, o);
            if (v == null ? value == null : v.equals(value)) {
                return o;
            }
        }
        return null;
    }

    // ---- writes (the caller holds the write transaction) ----

    /**
     * Stores a copy of an unmanaged object and of the objects it links to; with update, an object
     * whose primary key is already stored gets the new values instead.
     */
    synchronized <E> E copyIn(E object, boolean update, Map<Object, Object> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (managed.containsKey(object)) {
            return object;
        }
        Object seen = done.get(object);
        if (seen != null) {
            @SuppressWarnings("unchecked") E e = (E) seen;
            return e;
        }
        @SuppressWarnings("unchecked") Class<E> type = (Class<E>) object.getClass();
        Field key = primaryKey(type);
        E target = null;
        if (key != null) {
            Object existing = findByPrimaryKey(type, key, get(key, object));
            if (existing != null) {
                if (!update) {
                    throw new RealmException("Primary key value already exists: " + get(key, object)
                            + " ('" + type.getSimpleName() + "')");
                }
                @SuppressWarnings("unchecked") E e = (E) existing;
                target = e;
            }
        } else if (update) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + type.getSimpleName());
        }
        boolean created = target == null;
        if (created) {
            target = newInstance(type);
        }
        done.put(object, target);
        for (Field f : fields(type)) {
            Object value = get(f, object);
            // A managed object's list field is never null: a null list is stored as an empty one
            set(f, target, copyValueIn(value == null && f.getType() == RealmList.class ? new RealmList<>() : value, update, done));
        }
        if (created) {
            table(type).add(target);
            managed.put(target, Boolean.TRUE);
        }
        version++;
        return target;
    }

    private Object copyValueIn(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValueIn(element, update, done));
            }
            list.store = this;
            return list;
        }
        if (isModel(value)) {
            return copyIn(value, update, done);
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    synchronized void delete(Object object) {
        if (managed.remove(object) != null) {
            table(object.getClass()).remove(object);
            version++;
        }
    }

    synchronized void deleteAll(Class<?> type) {
        for (Object o : table(type)) {
            managed.remove(o);
        }
        table(type).clear();
        version++;
    }

    // ---- reads ----

    /** A detached copy of a managed object and of everything it links to. */
    static Object copyOut(Object object, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        Object seen = done.get(object);
        if (seen != null) {
            return seen;
        }
        Object copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field f : fields(object.getClass())) {
            set(f, copy, copyValueOut(get(f, object), done));
        }
        return copy;
    }

    private static Object copyValueOut(Object value, Map<Object, Object> done) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValueOut(element, done));
            }
            return list;
        }
        if (isModel(value)) {
            return copyOut(value, done);
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    // ---- transactions ----

    void begin(BaseRealm realm) {
        writeLock.lock();
        synchronized (this) {
            writer = realm;
            tablesAtBegin = new HashMap<>();
            valuesAtBegin = new IdentityHashMap<>();
            listsAtBegin = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                tablesAtBegin.put(e.getKey(), new ArrayList<>(e.getValue()));
                List<Field> fields = fields(e.getKey());
                for (Object o : e.getValue()) {
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = get(fields.get(i), o);
                        if (values[i] instanceof RealmList) {
                            @SuppressWarnings("unchecked") RealmList<Object> list = (RealmList<Object>) values[i];
                            listsAtBegin.put(list, new ArrayList<>(list));
                        }
                    }
                    valuesAtBegin.put(o, values);
                }
            }
        }
    }

    void commit() {
        synchronized (this) {
            writer = null;
            tablesAtBegin = null;
            valuesAtBegin = null;
            listsAtBegin = null;
            version++;
        }
        writeLock.unlock();
    }

    /** Puts every table and every object back as they were when the transaction began. */
    void rollback() {
        synchronized (this) {
            tables.clear();
            managed.clear();
            for (Map.Entry<Class<?>, List<Object>> e : tablesAtBegin.entrySet()) {
                tables.put(e.getKey(), e.getValue());
                List<Field> fields = fields(e.getKey());
                for (Object o : e.getValue()) {
                    managed.put(o, Boolean.TRUE);
                    Object[] values = valuesAtBegin.get(o);
                    for (int i = 0; i < values.length; i++) {
                        set(fields.get(i), o, values[i]);
                    }
                }
            }
            for (Map.Entry<RealmList<Object>, List<Object>> e : listsAtBegin.entrySet()) {
                e.getKey().restore(e.getValue());
            }
            writer = null;
            tablesAtBegin = null;
            valuesAtBegin = null;
            listsAtBegin = null;
            version++;
        }
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (writer == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
