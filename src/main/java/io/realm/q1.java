/*
 * Backs a Device with a row in a Realm table: the proxy reads and writes four string columns and a
 * frequencies link list through the row held in proxyState, using column keys that a_2 resolves
 * once by name. Static helpers copy an unmanaged Device into a realm (d, then c), insert objects
 * directly and return row keys (i for one, j for an iterator), and detach a managed Device into
 * plain objects up to a depth (f). Each helper shares one identity cache keyed by source object
 * and fills it before following links, so an object met again reuses the row or copy already made.
 * A proxy is created by k, which fills the shared object context before calling the constructor. b
 * reads that same context to set columnInfo and proxyState, and every accessor dereferences those
 * fields, so b must have run first.
 */
package io.realm;

import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.Frequency;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class q1 extends com.lantevik.app.measurecontrol.ui.m.Device
        implements RealmObjectProxy, r1 {

    /**
     * Holds the five column keys of the Device table. Every accessor and static helper here reads
     * its keys from an instance of this class, so a key is looked up by name once rather than on
     * each access.
     */
    static final class a_2 extends ColumnInfo {
        long idColumnKey;
        long frequenciesColumnKey;
        long displayNameColumnKey;
        long modelColumnKey;
        long remarkColumnKey;

        @SuppressWarnings("ProtectedMemberInFinalClass")
        a_2(OsSchemaInfo schemaInfo) {
            // The 5 passed to super is the column count. It must stay equal to the number of keys
            // resolved below and to the five properties declared in
            // createExpectedObjectSchemaInfo.
            super(5);
            // Each a call looks up one property name in the object schema named Device, passing
            // the name twice, and stores the returned key. Renaming a property means changing both
            // strings here and the matching entry in the schema builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Device");
            this.idColumnKey = this.a("id", "id", objectSchemaInfo);
            this.frequenciesColumnKey = this.a("frequencies", "frequencies", objectSchemaInfo);
            this.displayNameColumnKey = this.a("displayName", "displayName", objectSchemaInfo);
            this.modelColumnKey = this.a("model", "model", objectSchemaInfo);
            this.remarkColumnKey = this.a("remark", "remark", objectSchemaInfo);
        }

        @SuppressWarnings("ProtectedMemberInFinalClass")
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            // Both arguments are cast to a_2, so any other ColumnInfo subclass throws
            // ClassCastException. All five keys are copied, so dst ends with the same keys as src.
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.idColumnKey = srcInfo.idColumnKey;
            dstInfo.frequenciesColumnKey = srcInfo.frequenciesColumnKey;
            dstInfo.displayNameColumnKey = srcInfo.displayNameColumnKey;
            dstInfo.modelColumnKey = srcInfo.modelColumnKey;
            dstInfo.remarkColumnKey = srcInfo.remarkColumnKey;
        }
    }

    /**
     * Built once when the class loads, and h() hands out this same instance.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until b() runs. The getters and setters dereference
     * them, and a() returns proxyState as it is.
     */
    private a_2 columnInfo;
    private ProxyState<com.lantevik.app.measurecontrol.ui.m.Device> proxyState;
    /**
     * Created on the first realmGet$frequencies call and returned on every later call, so all
     * callers share one RealmList wrapper per proxy.
     */
    private RealmList<Frequency> frequenciesList;

    q1() {
        proxyState.p();
    }

    // Binds this proxy to the realm, row and column info of the current object context
    @Override
    public void b() {
        // Runs its body at most once per instance, because after the first call proxyState is
        // non-null.
        if (proxyState != null) {
            return;
        }
        // The columnInfo cast assumes the context holds an a_2. That holds when k has filled it
        // with the Device column info before constructing the proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        this.columnInfo = (a_2) objectContext.c();
        this.proxyState = new ProxyState<com.lantevik.app.measurecontrol.ui.m.Device>(this);
        proxyState.r(objectContext.e());
        proxyState.s(objectContext.f());
        proxyState.o(objectContext.b());
        proxyState.q(objectContext.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Calls proxyState.f().k() before touching the row, then casts the value stored under
        // idColumnKey to String. A null cell comes back as null.
        proxyState.f().k();
        return (java.lang.String) proxyState.g().x(columnInfo.idColumnKey);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // On this path the table receives the column key and the row key K() rather than the
            // Row object.
            Row row = proxyState.g();
            if (value == null) {
                row.j().I(columnInfo.idColumnKey, row.K(), true);
            } else {
                row.j().J(columnInfo.idColumnKey, row.K(), value, true);
            }
            return;
        }

        proxyState.f().k();
        // Null is stored through l, and a non-null string through f, so the column never receives
        // a null string through f.
        if (value == null) {
            proxyState.g().l(columnInfo.idColumnKey);
            return;
        }
        proxyState.g().f(columnInfo.idColumnKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency> realmGet$frequencies() {
        proxyState.f().k();
        // use the cached value if available
        if (frequenciesList != null) {
            return frequenciesList;
        } else {
            // Only the first call reaches this branch. It wraps the OsList from
            // z(frequenciesColumnKey) in a RealmList of Frequency bound to proxyState.f(), then
            // stores it in frequenciesList.
            OsList osList = proxyState.g().z(columnInfo.frequenciesColumnKey);
            frequenciesList = new RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency>(com.lantevik.app.measurecontrol.ui.m.Frequency.class, osList, proxyState.f());
            return frequenciesList;
        }
    }

    @Override
    public void realmSet$frequencies(RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency> value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            // When proxyState.e() contains "frequencies", this path returns at once and the stored
            // list is left as it is.
            if (proxyState.e().contains("frequencies")) {
                return;
            }
            // A non-null value for which m() is false is rebuilt item by item. Nulls and managed
            // items are kept as they are, and every other item is replaced by realm.d0(item), so
            // later steps see the replacements instead of the caller's objects.
            if (value != null && !value.m()) {
                final Realm realm = (Realm) proxyState.f();
                final RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency> original = value;
                value = new RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency>();
                for (com.lantevik.app.measurecontrol.ui.m.Frequency item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.d0(item));
                    }
                }
            }
        }

        proxyState.f().k();
        OsList links = proxyState.g().z(columnInfo.frequenciesColumnKey);
        // Equal sizes overwrite slot by slot with S, and any other case runs H and then appends
        // with k. Example: three items against a list whose V() is 3 gives S at indices 0, 1 and
        // 2. Three items against V() of 2 gives H followed by three k calls.
        if (value != null && value.size() == links.V()) {
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each item passes through proxyState.c and is then cast to RealmObjectProxy to
                // read its row key K(). An item that is not a proxy throws ClassCastException at
                // the cast.
                proxyState.c(linkedObject);
                links.S(i, (((RealmObjectProxy) linkedObject).a().g().K()));
            }
        } else {
            links.H();
            // A null value returns right after H, so nothing is appended.
            if (value == null) {
                return;
            }
            final int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).a().g().K());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$displayName() {
        // Same read as realmGet$id, on displayNameColumnKey.
        proxyState.f().k();
        return (java.lang.String) proxyState.g().x(columnInfo.displayNameColumnKey);
    }

    @Override
    public void realmSet$displayName(String value) {
        // Same two-path write as realmSet$id, targeting displayNameColumnKey.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.j().I(columnInfo.displayNameColumnKey, row.K(), true);
            } else {
                row.j().J(columnInfo.displayNameColumnKey, row.K(), value, true);
            }
            return;
        }

        proxyState.f().k();
        if (value == null) {
            proxyState.g().l(columnInfo.displayNameColumnKey);
            return;
        }
        proxyState.g().f(columnInfo.displayNameColumnKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$model() {
        // Same read as realmGet$id, on modelColumnKey.
        proxyState.f().k();
        return (java.lang.String) proxyState.g().x(columnInfo.modelColumnKey);
    }

    @Override
    public void realmSet$model(String value) {
        // Same two-path write as realmSet$id, targeting modelColumnKey.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.j().I(columnInfo.modelColumnKey, row.K(), true);
            } else {
                row.j().J(columnInfo.modelColumnKey, row.K(), value, true);
            }
            return;
        }

        proxyState.f().k();
        if (value == null) {
            proxyState.g().l(columnInfo.modelColumnKey);
            return;
        }
        proxyState.g().f(columnInfo.modelColumnKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$remark() {
        // Same read as realmGet$id, on remarkColumnKey.
        proxyState.f().k();
        return (java.lang.String) proxyState.g().x(columnInfo.remarkColumnKey);
    }

    @Override
    public void realmSet$remark(String value) {
        // Same two-path write as realmSet$id, targeting remarkColumnKey.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                row.j().I(columnInfo.remarkColumnKey, row.K(), true);
            } else {
                row.j().J(columnInfo.remarkColumnKey, row.K(), value, true);
            }
            return;
        }

        proxyState.f().k();
        if (value == null) {
            proxyState.g().l(columnInfo.remarkColumnKey);
            return;
        }
        proxyState.g().f(columnInfo.remarkColumnKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is created for "Device" with a count of 5, which equals the one link
        // property plus the four string properties added below and matches super(5) in a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Device", false, 5, 0);
        // Property names here must match the strings a_2 passes to its a calls, because keys are
        // resolved by these exact names.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, false, false, false);
        // frequencies is declared as a LIST link whose target is Frequency, matching the
        // RealmList<Frequency> type of the accessors.
        builder.addPersistedLinkProperty("", "frequencies", RealmFieldType.LIST, "Frequency");
        builder.addPersistedProperty("", "displayName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "model", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "remark", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo h() {
        return schemaInfo;
    }

    /**
     * Builds a new a_2 on every call, resolving all five keys against the given schema.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static com.lantevik.app.measurecontrol.ui.m.Device d(Realm realm, a_2 columnInfo, com.lantevik.app.measurecontrol.ui.m.Device object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a non-frozen proxy that already has a realm is checked here. Any other object,
        // including an unmanaged Device, goes straight to the cache lookup.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).a().f() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).a().f();
            // A source realm whose c differs from this realm's c throws IllegalArgumentException
            // before anything is copied.
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // An object whose realm D() equals this realm's D() is returned unchanged. With equal
            // c and a different D(), execution falls through and the object is copied.
            if (otherRealm.D().equals(realm.D())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        // A cache hit returns the copy made earlier with the same map, so a Device reached twice
        // is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.lantevik.app.measurecontrol.ui.m.Device) cachedRealmObject;
        } else {
            com.lantevik.app.measurecontrol.ui.m.Device realmObject = c(realm, columnInfo, object, update, cache, flags);

            return realmObject;
        }
    }

    public static com.lantevik.app.measurecontrol.ui.m.Device c(Realm realm, a_2 columnInfo, com.lantevik.app.measurecontrol.ui.m.Device newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the cache lookup, so a direct call to c also returns an earlier copy of the same
        // source rather than creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.lantevik.app.measurecontrol.ui.m.Device) cachedRealmObject;
        }

        // The table comes from realm.y0(Device.class). The four string columns go through
        // OsObjectBuilder s calls, and only then does t() produce the row that k wraps.
        final Table table = realm.y0(com.lantevik.app.measurecontrol.ui.m.Device.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.s(columnInfo.idColumnKey, newObject.realmGet$id());
        builder.s(columnInfo.displayNameColumnKey, newObject.realmGet$displayName());
        builder.s(columnInfo.modelColumnKey, newObject.realmGet$model());
        builder.s(columnInfo.remarkColumnKey, newObject.realmGet$remark());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        q1 realmObjectCopy = k(realm, builder.t());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency> frequenciesList = newObject.realmGet$frequencies();
        // A null source list leaves the new row's list untouched. Otherwise the copy's list is
        // cleared and refilled in source order.
        if (frequenciesList != null) {
            RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency> frequenciesRealmList = realmObjectCopy.realmGet$frequencies();
            frequenciesRealmList.clear();
            for (int i = 0; i < frequenciesList.size(); i++) {
                com.lantevik.app.measurecontrol.ui.m.Frequency frequenciesItem = frequenciesList.get(i);
                // Items already in the cache are reused. Others go to u1.d with the same realm,
                // update flag, cache and flags, along with column info taken from
                // realm.E().f(Frequency.class).
                com.lantevik.app.measurecontrol.ui.m.Frequency cachefrequencies = (com.lantevik.app.measurecontrol.ui.m.Frequency) cache.get(frequenciesItem);
                if (cachefrequencies != null) {
                    frequenciesRealmList.add(cachefrequencies);
                } else {
                    frequenciesRealmList.add(u1.d(realm, (u1.a_2) realm.E().f(com.lantevik.app.measurecontrol.ui.m.Frequency.class), frequenciesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    static q1 k(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        // The context gets the realm, the row, the Device column info, false and an empty list
        // before new q1() runs, and objectContext.a() is called right after. This order must be
        // kept.
        objectContext.g(realm, row, realm.E().f(com.lantevik.app.measurecontrol.ui.m.Device.class), false, Collections.<String>emptyList());
        q1 proxy = new q1();
        objectContext.a();
        return proxy;
    }

    public static long i(Realm realm, com.lantevik.app.measurecontrol.ui.m.Device object, Map<RealmModel, Long> cache) {
        // A non-frozen proxy that already belongs to this realm (same D()) is not inserted again,
        // and its own row key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).a().f() != null && ((RealmObjectProxy) object).a().f().D().equals(realm.D())) {
            return ((RealmObjectProxy) object).a().g().K();
        }
        Table table = realm.y0(com.lantevik.app.measurecontrol.ui.m.Device.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.E().f(com.lantevik.app.measurecontrol.ui.m.Device.class);
        // The row is created and cached before any column or link is written. A lookup of this
        // object in the same map during the link step, including from u1.i, which receives that
        // map, therefore already finds rowIndex.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Each string column is written with nativeSetString, or with nativeSetNull when the
        // getter returns null. Every write passes a trailing false.
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColumnKey, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idColumnKey, rowIndex, false);
        }

        // The list is opened on the new row's frequencies column. An item missing from cache is
        // passed to u1.i with the same map, and the key it returns is stored.
        OsList frequenciesOsList = new OsList(table.t(rowIndex), columnInfo.frequenciesColumnKey);
        RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency> frequenciesList = object.realmGet$frequencies();
        if (frequenciesList != null && frequenciesList.size() == frequenciesOsList.V()) {
            // Overwrite the entries in place when the sizes match
            int objectCount = frequenciesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.lantevik.app.measurecontrol.ui.m.Frequency frequenciesItem = frequenciesList.get(i);
                Long cacheItemIndexfrequencies = cache.get(frequenciesItem);
                if (cacheItemIndexfrequencies == null) {
                    cacheItemIndexfrequencies = u1.i(realm, frequenciesItem, cache);
                }
                frequenciesOsList.S(i, cacheItemIndexfrequencies);
            }
        } else {
            // Otherwise remove all references - they will get recreated again below
            frequenciesOsList.H();
            // A null source list leaves the column, after H, with nothing appended.
            if (frequenciesList != null) {
                for (com.lantevik.app.measurecontrol.ui.m.Frequency frequenciesItem : frequenciesList) {
                    Long cacheItemIndexfrequencies = cache.get(frequenciesItem);
                    if (cacheItemIndexfrequencies == null) {
                        cacheItemIndexfrequencies = u1.i(realm, frequenciesItem, cache);
                    }
                    frequenciesOsList.k(cacheItemIndexfrequencies);
                }
            }
        }

        String realmGet$displayName = object.realmGet$displayName();
        if (realmGet$displayName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayNameColumnKey, rowIndex, realmGet$displayName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayNameColumnKey, rowIndex, false);
        }
        String realmGet$model = object.realmGet$model();
        if (realmGet$model != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modelColumnKey, rowIndex, realmGet$model, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modelColumnKey, rowIndex, false);
        }
        String realmGet$remark = object.realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkColumnKey, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkColumnKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of i that shares one table, native table pointer and column info across the whole
     * iterator. It returns nothing, so callers read the row keys from cache.
     */
    public static void j(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.y0(com.lantevik.app.measurecontrol.ui.m.Device.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.E().f(com.lantevik.app.measurecontrol.ui.m.Device.class);
        com.lantevik.app.measurecontrol.ui.m.Device object = null;
        while (objects.hasNext()) {
            object = (com.lantevik.app.measurecontrol.ui.m.Device) objects.next();
            // An object already in cache is skipped, so an object appearing twice in the iterator
            // yields a single row.
            if(cache.containsKey(object)) {
                continue;
            }
            // A non-frozen proxy of this same realm only has its existing row key recorded in
            // cache.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).a().f() != null && ((RealmObjectProxy) object).a().f().D().equals(realm.D())) {
                cache.put(object, ((RealmObjectProxy) object).a().g().K());
                continue;
            }
            // From here the steps match i: create and cache the row, then write id, frequencies,
            // displayName, model and remark in that order.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$id = object.realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idColumnKey, rowIndex, realmGet$id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idColumnKey, rowIndex, false);
            }

            OsList frequenciesOsList = new OsList(table.t(rowIndex), columnInfo.frequenciesColumnKey);
            RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency> frequenciesList = object.realmGet$frequencies();
            if (frequenciesList != null && frequenciesList.size() == frequenciesOsList.V()) {
                // Overwrite the entries in place when the sizes match
                int objectCount = frequenciesList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.lantevik.app.measurecontrol.ui.m.Frequency frequenciesItem = frequenciesList.get(i);
                    Long cacheItemIndexfrequencies = cache.get(frequenciesItem);
                    if (cacheItemIndexfrequencies == null) {
                        cacheItemIndexfrequencies = u1.i(realm, frequenciesItem, cache);
                    }
                    frequenciesOsList.S(i, cacheItemIndexfrequencies);
                }
            } else {
                // Otherwise remove all references - they will get recreated again below
                frequenciesOsList.H();
                if (frequenciesList != null) {
                    for (com.lantevik.app.measurecontrol.ui.m.Frequency frequenciesItem : frequenciesList) {
                        Long cacheItemIndexfrequencies = cache.get(frequenciesItem);
                        if (cacheItemIndexfrequencies == null) {
                            cacheItemIndexfrequencies = u1.i(realm, frequenciesItem, cache);
                        }
                        frequenciesOsList.k(cacheItemIndexfrequencies);
                    }
                }
            }

            String realmGet$displayName = object.realmGet$displayName();
            if (realmGet$displayName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.displayNameColumnKey, rowIndex, realmGet$displayName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.displayNameColumnKey, rowIndex, false);
            }
            String realmGet$model = object.realmGet$model();
            if (realmGet$model != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.modelColumnKey, rowIndex, realmGet$model, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.modelColumnKey, rowIndex, false);
            }
            String realmGet$remark = object.realmGet$remark();
            if (realmGet$remark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkColumnKey, rowIndex, realmGet$remark, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remarkColumnKey, rowIndex, false);
            }
        }
    }

    public static com.lantevik.app.measurecontrol.ui.m.Device f(com.lantevik.app.measurecontrol.ui.m.Device realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null input. Example: with maxDepth 1, the Device is
        // copied at depth 0 and each of its frequencies is detached through u1.f at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.lantevik.app.measurecontrol.ui.m.Device unmanagedObject;
        // A first visit records currentDepth with the new copy. A repeat visit at the same or a
        // greater depth returns the stored copy. A visit at a smaller depth refills the stored
        // copy and lowers its recorded depth, so links cut off earlier get filled in. Example: an
        // object first seen at depth 2 and later at depth 1 is rewritten on the second visit, now
        // recorded at depth 1.
        if (cachedObject == null) {
            unmanagedObject = new com.lantevik.app.measurecontrol.ui.m.Device();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (com.lantevik.app.measurecontrol.ui.m.Device) cachedObject.b;
            }
            unmanagedObject = (com.lantevik.app.measurecontrol.ui.m.Device) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // The input must be a proxy, because it is cast to RealmObjectProxy here.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // At maxDepth the copy's frequencies is set to null rather than to an empty list, so a
        // list cut off by depth is distinguishable from an empty one.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$frequencies(null);
        } else {
            RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency> managedfrequenciesList = realmObject.realmGet$frequencies();
            // The new list is attached to the copy before it is filled. Each element is detached
            // by u1.f at currentDepth + 1 with the same cache.
            RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency> unmanagedfrequenciesList = new RealmList<com.lantevik.app.measurecontrol.ui.m.Frequency>();
            unmanagedObject.realmSet$frequencies(unmanagedfrequenciesList);
            int nextDepth = currentDepth + 1;
            int size = managedfrequenciesList.size();
            for (int i = 0; i < size; i++) {
                com.lantevik.app.measurecontrol.ui.m.Frequency item = u1.f(managedfrequenciesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfrequenciesList.add(item);
            }
        }
        unmanagedObject.realmSet$displayName(realmObject.realmGet$displayName());
        unmanagedObject.realmSet$model(realmObject.realmGet$model());
        unmanagedObject.realmSet$remark(realmObject.realmGet$remark());
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines the realm's D(), the table name and the row key in the usual 17 and 31 scheme,
        // with a null string counting as 0. The long key is folded by XOR of its high and low
        // halves. Example: row key 4294967297 has halves 1 and 1, so it contributes 0.
        String realmName = proxyState.f().D();
        String tableName = proxyState.g().j().q();
        long rowIndex = proxyState.g().K();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another instance of exactly q1 with the same realm D() (both null counts
        // as equal), the same M(), the same version ID from f, the same table name and the same
        // row key. These cover every input of hashCode, so equal proxies hash alike.
        if (this == o) return true;
        if (o == null) return false;
        if (q1.class != o.getClass()) return false;

        q1 aDevice = (q1)o;

        BaseRealm otherRealm = aDevice.proxyState.f();
        BaseRealm realm = proxyState.f();
        String path1 = realm.D();
        String path2 = otherRealm.D();
        //noinspection SimplifiableIfStatement
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.M() != otherRealm.M()) {
            return false;
        }
        // Two proxies on the same row but at different version IDs compare unequal.
        if (!realm.f.getVersionID().equals(otherRealm.f.getVersionID())) {
          return false;
        }
        String tableName = proxyState.g().j().q();
        String otherTableName = aDevice.proxyState.g().j().q();
        //noinspection SimplifiableIfStatement
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.g().K() == aDevice.proxyState.g().K();
    }

}
