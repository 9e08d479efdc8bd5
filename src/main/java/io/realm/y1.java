/*
 * Maps the MeasureFile model onto a Realm table and keeps managed instances bound to one row of
 * it. a_2 looks up the keys of the ten columns by name. b() loads those keys and a ProxyState from
 * the thread-local BaseRealm.j context into b and c, and every getter and setter then reaches the
 * row through them. The static helpers move data in both directions. d() and c() copy a plain
 * object in by way of OsObjectBuilder, l() refills a row that already exists, i() and j() write
 * rows straight through the native Table calls keyed by measureObjectId, and f() copies a managed
 * object back out into a detached MeasureFile.
 */
package io.realm;

import com.lantevik.app.measurecontrol.ui.m.MeasureFile;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class y1 extends MeasureFile
    implements RealmObjectProxy, z1 {

    /**
     * Column keys are resolved by name inside the "MeasureFile" object schema, and both name
     * arguments of each a(...) call are identical. The 10 passed to super matches the ten a(...)
     * calls, so adding a column means adding a field, a lookup here, a line in b(), and raising
     * the counts here and in g().
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Column keys, one per persisted field, assigned as follows: e user_id, f id, g file_name,
         * h url, i createtime, j dirName, k deviceName, l device, m measureObjectId, n
         * uploadSuccess.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;

        a_2(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("MeasureFile");
            this.e = a("user_id", "user_id", objectSchemaInfo);
            this.f = a("id", "id", objectSchemaInfo);
            this.g = a("file_name", "file_name", objectSchemaInfo);
            this.h = a("url", "url", objectSchemaInfo);
            this.i = a("createtime", "createtime", objectSchemaInfo);
            this.j = a("dirName", "dirName", objectSchemaInfo);
            this.k = a("deviceName", "deviceName", objectSchemaInfo);
            this.l = a("device", "device", objectSchemaInfo);
            this.m = a("measureObjectId", "measureObjectId", objectSchemaInfo);
            this.n = a("uploadSuccess", "uploadSuccess", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            // Both arguments are cast to a_2, so passing any other ColumnInfo subclass throws
            // ClassCastException before anything is copied; all ten keys are then copied field by
            // field.
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
        }
    }

    /**
     * Built once when the class loads, shared by every instance, and handed out by h().
     */
    private static final OsObjectSchemaInfo d = g();
    /**
     * Both b and c stay null until b() fills them. All accessors, toString, hashCode and equals
     * dereference them.
     */
    private a_2 b;
    private ProxyState<MeasureFile> c;

    y1() {
        // c has no field initializer, so a value assigned while the superclass constructor runs is
        // kept here. If c is still null at this point, the line throws NullPointerException.
        c.p();
    }

    @Override
    public void b() {
        // A second call keeps the first context, so the proxy cannot be moved to another row or
        // realm after it is bound.
        if (c != null) {
            return;
        }
        // The thread-local context has to be filled by the caller before this runs, as k() and d()
        // do. Its c() result is cast to a_2 and becomes the column-key source for every accessor.
        final BaseRealm.d_2 context = BaseRealm.j.get();
        a_2 columnInfo = (a_2) context.c();
        this.b = columnInfo;
        c = new ProxyState<MeasureFile>(this);
        c.r(context.e());
        c.s(context.f());
        c.o(context.b());
        c.q(context.d());
    }

    @SuppressWarnings("cast")
    public String realmGet$user_id() {
        // Every getter runs c.f().k() before reading. It then reads the column whose key b holds
        // for this field.
        c.f().k();
        return (java.lang.String) c.g().x(b.e);
    }

    public void realmSet$user_id(String value) {
        // Setters have two paths. When c.i() is true, the write goes through the row's table with
        // the row index K(). Otherwise c.f().k() runs first, the same step the getters take, and
        // the write goes through the row itself.
        if (c.i()) {
            // When c.d() is false the value is dropped without any error.
            if (!c.d()) {
                return;
            }
            Row row = c.g();
            if (value == null) {
                // A null value is written with I, and a non-null string with J. The same pattern
                // repeats in every string setter below.
                row.j().I(b.e, row.K(), true);
            } else {
                row.j().J(b.e, row.K(), value, true);
            }
        } else {
            c.f().k();
            if (value == null) {
                c.g().l(b.e);
            } else {
                c.g().f(b.e, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        c.f().k();
        return (java.lang.String) c.g().x(b.f);
    }

    public void realmSet$id(String value) {
        // Same two-path write as user_id, aimed at the id column f.
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            Row row = c.g();
            if (value == null) {
                row.j().I(b.f, row.K(), true);
            } else {
                row.j().J(b.f, row.K(), value, true);
            }
        } else {
            c.f().k();
            if (value == null) {
                c.g().l(b.f);
            } else {
                c.g().f(b.f, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$file_name() {
        c.f().k();
        return (java.lang.String) c.g().x(b.g);
    }

    public void realmSet$file_name(String value) {
        // Same two-path write, aimed at the file_name column g.
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            Row row = c.g();
            if (value == null) {
                row.j().I(b.g, row.K(), true);
            } else {
                row.j().J(b.g, row.K(), value, true);
            }
        } else {
            c.f().k();
            if (value == null) {
                c.g().l(b.g);
            } else {
                c.g().f(b.g, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$url() {
        c.f().k();
        return (java.lang.String) c.g().x(b.h);
    }

    public void realmSet$url(String value) {
        // Same two-path write, aimed at the url column h.
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            Row row = c.g();
            if (value == null) {
                row.j().I(b.h, row.K(), true);
            } else {
                row.j().J(b.h, row.K(), value, true);
            }
        } else {
            c.f().k();
            if (value == null) {
                c.g().l(b.h);
            } else {
                c.g().f(b.h, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$createtime() {
        c.f().k();
        // E is checked first; when it is true the getter returns null without calling B.
        if (c.g().E(b.i)) {
            return null;
        }
        return (java.util.Date) c.g().B(b.i);
    }

    public void realmSet$createtime(Date value) {
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            Row row = c.g();
            if (value == null) {
                row.j().I(b.i, row.K(), true);
            } else {
                // Dates take D on this path and F on the other path, where strings use J and f.
                row.j().D(b.i, row.K(), value, true);
            }
        } else {
            c.f().k();
            if (value == null) {
                c.g().l(b.i);
            } else {
                c.g().F(b.i, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$dirName() {
        c.f().k();
        return (java.lang.String) c.g().x(b.j);
    }

    public void realmSet$dirName(String value) {
        // Same two-path write, aimed at the dirName column j.
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            Row row = c.g();
            if (value == null) {
                row.j().I(b.j, row.K(), true);
            } else {
                row.j().J(b.j, row.K(), value, true);
            }
        } else {
            c.f().k();
            if (value == null) {
                c.g().l(b.j);
            } else {
                c.g().f(b.j, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$deviceName() {
        c.f().k();
        return (java.lang.String) c.g().x(b.k);
    }

    public void realmSet$deviceName(String value) {
        // Same two-path write, aimed at the deviceName column k.
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            Row row = c.g();
            if (value == null) {
                row.j().I(b.k, row.K(), true);
            } else {
                row.j().J(b.k, row.K(), value, true);
            }
        } else {
            c.f().k();
            if (value == null) {
                c.g().l(b.k);
            } else {
                c.g().f(b.k, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$device() {
        c.f().k();
        return (java.lang.String) c.g().x(b.l);
    }

    public void realmSet$device(String value) {
        // Same two-path write, aimed at the device column l.
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            Row row = c.g();
            if (value == null) {
                row.j().I(b.l, row.K(), true);
            } else {
                row.j().J(b.l, row.K(), value, true);
            }
        } else {
            c.f().k();
            if (value == null) {
                c.g().l(b.l);
            } else {
                c.g().f(b.l, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$measureObjectId() {
        c.f().k();
        return (java.lang.String) c.g().x(b.m);
    }

    public void realmSet$measureObjectId(String value) {
        if (c.i()) {
            // the primary key is only set when the object is created; nothing to do here
        } else {
            c.f().k();
            // The incoming value is never compared with the stored one, so this path throws even
            // when the new key equals the current key.
            throw new RealmException("Primary key field 'measureObjectId' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$uploadSuccess() {
        c.f().k();
        return (java.lang.String) c.g().x(b.n);
    }

    public void realmSet$uploadSuccess(String value) {
        // Same two-path write, aimed at the uploadSuccess column n.
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            Row row = c.g();
            if (value == null) {
                row.j().I(b.n, row.K(), true);
            } else {
                row.j().J(b.n, row.K(), value, true);
            }
        } else {
            c.f().k();
            if (value == null) {
                c.g().l(b.n);
            } else {
                c.g().f(b.n, value);
            }
        }
    }

    @Override
    public ProxyState<?> a() {
        return c;
    }

    // Builds the schema of the MeasureFile table
    private static OsObjectSchemaInfo g() {
        // The 10 is the number of columns added below. In each b(...) call the fourth argument is
        // true only for measureObjectId, the column that d(), i() and j() search as the primary
        // key.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MeasureFile", false, 10, 0);
        builder.b("", "user_id", RealmFieldType.STRING, false, false, false);
        builder.b("", "id", RealmFieldType.STRING, false, false, false);
        builder.b("", "file_name", RealmFieldType.STRING, false, false, false);
        builder.b("", "url", RealmFieldType.STRING, false, false, false);
        builder.b("", "createtime", RealmFieldType.DATE, false, false, false);
        builder.b("", "dirName", RealmFieldType.STRING, false, false, false);
        builder.b("", "deviceName", RealmFieldType.STRING, false, false, false);
        builder.b("", "device", RealmFieldType.STRING, false, false, false);
        builder.b("", "measureObjectId", RealmFieldType.STRING, true, false, false);
        builder.b("", "uploadSuccess", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    public static OsObjectSchemaInfo h() {
        return d;
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Wraps an existing row in a new managed proxy
    static y1 k(BaseRealm otherRealm, Row row) {
        // The context is filled with this realm, the row and the realm's column info for
        // MeasureFile before the constructor runs, because b() reads exactly this context.
        final BaseRealm.d_2 objectContext = BaseRealm.j.get();
        objectContext.g(otherRealm, row, otherRealm.E().f(MeasureFile.class), false, Collections.emptyList());
        y1 obj = new y1();
        // a() runs after the proxy exists. Unlike d(), there is no finally here, so if the
        // constructor throws, a() is not reached.
        objectContext.a();
        return obj;
    }

    // Copies an object into the Realm, updating the row with the same primary key when update is set
    public static MeasureFile d(Realm realm, a_2 columnInfo, MeasureFile object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                            Set<ImportFlag> flags) {
        // An object that already belongs to a realm is never copied. A realm on another thread
        // (otherRealm.c differs) is rejected, and a realm with the same path D() gets the object
        // back unchanged.
        if (object instanceof RealmObjectProxy && !b1.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                final BaseRealm otherRealm = proxy.a().f();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.D().equals(realm.D())) {
                    return object;
                }
            }
        }
        final BaseRealm.d_2 objectContext = BaseRealm.j.get();
        // The cache maps each source object to its managed copy for one copy operation. An object
        // reached twice therefore yields the same proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MeasureFile) cachedRealmObject;
        }
        y1 realmObject = null;
        boolean canUpdate;
        // Only with update set is the primary key searched. For example, a key "A" found at row 5
        // gives a proxy on row 5 that l() then overwrites, while a missing key returns -1 and
        // falls through to c(), which creates a new row.
        if (update) {
            Table table = realm.y0(MeasureFile.class);
            long pkColumnIndex = columnInfo.m;
            String primaryKeyValue = object.realmGet$measureObjectId();
            long rowIndex;
            // A null key is searched with e, and a non-null key with f.
            if (primaryKeyValue == null) {
                rowIndex = table.e(pkColumnIndex);
            } else {
                rowIndex = table.f(pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The finally makes sure a() runs even if building the proxy throws.
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new y1();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        MeasureFile result = realmObject;
        // With update false, or with the key not found, the object goes through c(). Only a found
        // row goes through l().
        if (canUpdate) {
            l(realm, columnInfo, result, object, cache, flags);
        } else {
            result = c(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    // Creates a new managed row from the values of an unmanaged object
    public static MeasureFile c(Realm realm, a_2 columnInfo, MeasureFile newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                            Set<ImportFlag> flags) {
        // Repeating the cache check here matters because c() is also called directly, not only
        // from d().
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MeasureFile) cachedRealmObject;
        }
        Table table = realm.y0(MeasureFile.class);
        // All ten columns, the primary key included, are handed to the builder in column order.
        // t() turns them into the row that k() wraps.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.s(columnInfo.e, newObject.realmGet$user_id());
        builder.s(columnInfo.f, newObject.realmGet$id());
        builder.s(columnInfo.g, newObject.realmGet$file_name());
        builder.s(columnInfo.h, newObject.realmGet$url());
        builder.d(columnInfo.i, newObject.realmGet$createtime());
        builder.s(columnInfo.j, newObject.realmGet$dirName());
        builder.s(columnInfo.k, newObject.realmGet$deviceName());
        builder.s(columnInfo.l, newObject.realmGet$device());
        builder.s(columnInfo.m, newObject.realmGet$measureObjectId());
        builder.s(columnInfo.n, newObject.realmGet$uploadSuccess());
        y1 managedCopy = k(realm, builder.t());
        // The new proxy is cached so later references to the same source object reuse it.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes one object straight through the native table and returns its row index. It skips the
     * builder and proxy creation that d() uses.
     */
    public static long i(Realm realm, MeasureFile object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with this path just returns its current row index,
        // and nothing is written.
        if (object instanceof RealmObjectProxy && !b1.isFrozen(object) && ((RealmObjectProxy) object).a().f() != null && ((RealmObjectProxy) object).a().f().D().equals(realm.D())) {
            return ((RealmObjectProxy) object).a().g().K();
        }
        Table table = realm.y0(MeasureFile.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.E().f(MeasureFile.class);
        long pkColumnIndex = columnInfo.m;
        Object primaryKeyValue = object.realmGet$measureObjectId();
        long rowIndex;
        // The row is found by primary key, null or string, and created with that key when the
        // search returns -1. The key column is not written again below.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The index is cached before the columns are written, and the cache is keyed by the source
        // object.
        cache.put(object, rowIndex);
        String realmGet$user_id = object.realmGet$user_id();
        if (realmGet$user_id != null) {
            // Each non-key column is written from the object. A null value becomes nativeSetNull,
            // and a string uses nativeSetString.
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$file_name = object.realmGet$file_name();
        if (realmGet$file_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$file_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$url = object.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Date realmGet$createtime = object.realmGet$createtime();
        if (realmGet$createtime != null) {
            // The Date is stored as its getTime() milliseconds.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, rowIndex, realmGet$createtime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$dirName = object.realmGet$dirName();
        if (realmGet$dirName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$dirName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$deviceName = object.realmGet$deviceName();
        if (realmGet$deviceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$deviceName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$device = object.realmGet$device();
        if (realmGet$device != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$device, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$uploadSuccess = object.realmGet$uploadSuccess();
        if (realmGet$uploadSuccess != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$uploadSuccess, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Does the same as i() for each object in the iterator. Objects already in the cache are
     * skipped, and an empty iterator changes nothing.
     */
    public static void j(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.y0(MeasureFile.class);
        // The table pointer, column info and key column are fetched once, before the loop, and
        // reused for every object.
        long   tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.E().f(MeasureFile.class);
        long pkColumnIndex = columnInfo.m;
        MeasureFile object = null;
        while (objects.hasNext()) {
            object = (MeasureFile) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !b1.isFrozen(object) && ((RealmObjectProxy) object).a().f() != null && ((RealmObjectProxy) object).a().f().D().equals(realm.D())) {
                // An object already managed by a realm with this path only records its existing
                // row index.
                cache.put(object, ((RealmObjectProxy) object).a().g().K());
                continue;
            }
            Object primaryKeyValue = object.realmGet$measureObjectId();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            if (rowIndex == -1L) {
                // As in i(), a row is created only when the key search returns -1. Otherwise that
                // row's columns are overwritten.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$user_id = object.realmGet$user_id();
            if (realmGet$user_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$user_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
            }
            String realmGet$id = object.realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$file_name = object.realmGet$file_name();
            if (realmGet$file_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$file_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$url = object.realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            Date realmGet$createtime = object.realmGet$createtime();
            if (realmGet$createtime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, rowIndex, realmGet$createtime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String realmGet$dirName = object.realmGet$dirName();
            if (realmGet$dirName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$dirName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String realmGet$deviceName = object.realmGet$deviceName();
            if (realmGet$deviceName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$deviceName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String realmGet$device = object.realmGet$device();
            if (realmGet$device != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$device, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            String realmGet$uploadSuccess = object.realmGet$uploadSuccess();
            if (realmGet$uploadSuccess != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$uploadSuccess, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
            }
        }
    }

    /**
     * Produces a plain MeasureFile holding the managed object's values, tracking in the cache the
     * depth at which each copy was made.
     */
    public static MeasureFile f(MeasureFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null input, or a depth past maxDepth, gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        MeasureFile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MeasureFile();
            cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as is. For example, an object
            // first copied at depth 2 and met again at depth 1 has 1 < 2, so its existing copy is
            // refilled and its recorded depth lowered to 1.
            if (currentDepth >= cachedObject.a) {
                return (MeasureFile) cachedObject.b;
            }
            unmanagedObject = (MeasureFile) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        Realm proxy = (Realm) ((RealmObjectProxy) realmObject).a().f();

        // Every field is copied by value through the setters of the plain object.
        unmanagedObject.realmSet$user_id(realmObject.realmGet$user_id());
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$file_name(realmObject.realmGet$file_name());
        unmanagedObject.realmSet$url(realmObject.realmGet$url());
        unmanagedObject.realmSet$createtime(realmObject.realmGet$createtime());
        unmanagedObject.realmSet$dirName(realmObject.realmGet$dirName());
        unmanagedObject.realmSet$deviceName(realmObject.realmGet$deviceName());
        unmanagedObject.realmSet$device(realmObject.realmGet$device());
        unmanagedObject.realmSet$measureObjectId(realmObject.realmGet$measureObjectId());
        unmanagedObject.realmSet$uploadSuccess(realmObject.realmGet$uploadSuccess());
        return unmanagedObject;
    }

    /**
     * Refills the row behind realmObject with every value from newObject, primary key included,
     * and returns realmObject itself.
     */
    static MeasureFile l(Realm realm, a_2 columnInfo, MeasureFile realmObject, MeasureFile newObject, Map<RealmModel, RealmObjectProxy> cache,
                            Set<ImportFlag> flags) {
        final Table table = realm.y0(MeasureFile.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.s(columnInfo.e, newObject.realmGet$user_id());
        builder.s(columnInfo.f, newObject.realmGet$id());
        builder.s(columnInfo.g, newObject.realmGet$file_name());
        builder.s(columnInfo.h, newObject.realmGet$url());
        builder.d(columnInfo.i, newObject.realmGet$createtime());
        builder.s(columnInfo.j, newObject.realmGet$dirName());
        builder.s(columnInfo.k, newObject.realmGet$deviceName());
        builder.s(columnInfo.l, newObject.realmGet$device());
        builder.s(columnInfo.m, newObject.realmGet$measureObjectId());
        builder.s(columnInfo.n, newObject.realmGet$uploadSuccess());
        // u() is called only after all ten columns are set on the builder.
        builder.u();

        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // When b1.isValid(this) is false, the fixed text is returned and no getter runs.
        if (!b1.isValid(this)) {
            return "Invalid object";
        }
        // The result has the form MeasureFile =
        // proxy[{user_id:u1},{id:null},...,{uploadSuccess:null}], with null spelled out. Non-null
        // fields call their getter twice.
        StringBuilder stringBuilder = new StringBuilder("MeasureFile = proxy[");
        stringBuilder.append("{user_id:");
        stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{file_name:");
        stringBuilder.append(realmGet$file_name() != null ? realmGet$file_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createtime:");
        stringBuilder.append(realmGet$createtime() != null ? realmGet$createtime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dirName:");
        stringBuilder.append(realmGet$dirName() != null ? realmGet$dirName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceName:");
        stringBuilder.append(realmGet$deviceName() != null ? realmGet$deviceName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{device:");
        stringBuilder.append(realmGet$device() != null ? realmGet$device() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{measureObjectId:");
        stringBuilder.append(realmGet$measureObjectId() != null ? realmGet$measureObjectId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploadSuccess:");
        stringBuilder.append(realmGet$uploadSuccess() != null ? realmGet$uploadSuccess() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the realm path, the table name and the row index, the same values
        // equals compares, apart from the M() and version checks.
        String realmName = c.f().D();
        String tableName = c.g().j().q();
        long rowIndex = c.g().K();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded to an int by XOR-ing its high and low halves; an index of
        // 0x100000002 becomes 3. With a null path, a null table name and index 5, the result is
        // 31*(31*17)+5 = 506452.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null)  return false;
        // Only exact y1 instances can be equal, so subclasses and plain MeasureFile objects never
        // are.
        if (y1.class != o.getClass()) return false;

        y1 aMeasureFile = (y1)o;

        BaseRealm otherRealm = aMeasureFile.c.f();
        BaseRealm thisRealm = c.f();
        String path1 = thisRealm.D();
        String path2 = otherRealm.D();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Equal paths are not enough; M() and the getVersionID results of both realms must also
        // match.
        if (thisRealm.M() != otherRealm.M()) return false;
        if (!thisRealm.f.getVersionID().equals(otherRealm.f.getVersionID())) {
            return false;
        }

        String tableName = c.g().j().q();
        String otherTableName = aMeasureFile.c.g().j().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last check is on row index, inside the same table name.
        return c.g().K() == aMeasureFile.c.g().K();
    }
}
