/*
 * Gives MeasureLibObject a stored form whose four properties, id, deviceName, createdatetime and
 * shortDate, are read and written in a table row through the state object c and the column keys in
 * b. The static helpers move objects into storage: d() either overwrites the row found by id
 * through l() or creates a row through c(), while i() and j() write straight to the native table
 * by row key. f() copies back into new MeasureLibObject instances. k() and d() fill the context
 * from io.realm.a_2.j.get() before calling new a2(), and b() reads that context to set up c and b.
 * Each map argument caches results per source object, so a repeated object maps to one result.
 */
package io.realm;

import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The Realm proxy for {@link MeasureLibObject}.
 */
@SuppressWarnings("all")
public class a2 extends MeasureLibObject
  implements io.realm.internal.n,
        b2 {

    /**
     * Built once by g() when the class loads, and handed out by h().
     */
    private static final OsObjectSchemaInfo d = g();
    /**
     * Column keys for the four properties, set by b() from the context's c().
     */
    private a_2 b;
    /**
     * Every getter and setter goes through this; null until b() assigns it, after which b() does
     * nothing.
     */
    private k0<MeasureLibObject> c;

    /**
     * c has no field initializer, so any value stored during the superclass constructor is still
     * there when this line runs.
     */
    a2() {
        c.p();
    }

    /**
     * Creates a new row from all four values of object, id included, wraps it through k() and
     * caches the proxy under object; an object already cached is returned without writing.
     */
    public static MeasureLibObject c(l0 realm, a_2 columnInfo, MeasureLibObject object, boolean update, Map<y0, io.realm.internal.n> cache, Set<w> flags) {
        io.realm.internal.n alreadyCachedObject = cache.get(object);
        if (alreadyCachedObject != null) {
            return (MeasureLibObject) alreadyCachedObject;
        }

        Table table = realm.y0(MeasureLibObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.s(columnInfo.e, object.realmGet$id());
        builder.s(columnInfo.f, object.realmGet$deviceName());
        builder.d(columnInfo.g, object.realmGet$createdatetime());
        builder.s(columnInfo.h, object.realmGet$shortDate());

        a2 realmObjectCopy = k(realm, builder.t());
        cache.put(object, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Example: update true and a row already holding the same id gives a proxy on that row,
     * refreshed by l(); an unknown id, or update false, goes to c() and a new row.
     */
    public static MeasureLibObject d(l0 realm, a_2 columnInfo, MeasureLibObject object, boolean update, Map<y0, io.realm.internal.n> cache, Set<w> flags) {
        if (object instanceof io.realm.internal.n && !b1.isFrozen(object)) {
            io.realm.internal.n realmObject = (io.realm.internal.n)object;
            if (realmObject.a().f() != null) {
                io.realm.a_2 otherRealm = realmObject.a().f();
                // A differing c value rejects the object before the path check, with
                // IllegalArgumentException.
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // An object whose owner has the same D() path is returned as is, with no copy and
                // no cache entry.
                if (otherRealm.D().equals(realm.D())) {
                    return object;
                }
            }
        }
        io.realm.a_2.d_2 objectContext = io.realm.a_2.j.get();
        io.realm.internal.n cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MeasureLibObject)cachedRealmObject;
        }

        MeasureLibObject realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.y0(MeasureLibObject.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex = -1L;
            String value = object.realmGet$id();
            // A null id is looked up with e() and any other id with f(); -1 means no row matched,
            // so canUpdate turns false and c() creates the row instead.
            if (value == null) {
                rowIndex = table.e(pkColumnIndex);
            } else {
                rowIndex = table.f(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // a() sits in finally so it runs after g() even when building the proxy throws.
                try {
                    objectContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new a2();
                    cache.put(object, (io.realm.internal.n) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate)
            ? l(realm, columnInfo, realmObject, object, cache, flags)
            : c(realm, columnInfo, object, update, cache, flags);
    }

    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Example with maxDepth 0: the root at depth 0 is copied, and any call at depth 1 returns
     * null. A source already cached at the same or a lower depth returns its copy unchanged.
     */
    public static MeasureLibObject f(MeasureLibObject realmObject, int currentDepth, int maxDepth, Map<y0, io.realm.internal.n.a_2<y0>> cache) {
        // Deep copy of all unmanaged objects down the tree, managed objects can only
        // be at the top of the tree (root object).
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        io.realm.internal.n.a_2<y0> cachedObject = cache.get(realmObject);
        MeasureLibObject unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MeasureLibObject();
            cache.put(realmObject, new io.realm.internal.n.a_2<y0>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.a) {
            //noinspection unchecked
            return (MeasureLibObject) cachedObject.b;
        } else {
            // Reuse the cached copy and record the lower depth it was reached at.
            unmanagedObject = (MeasureLibObject) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        l0 realmSource = (l0) ((io.realm.internal.n) realmObject).a().f();
        // All four fields are strings or a Date, so no nested object is visited and currentDepth
        // goes no further.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$deviceName(realmObject.realmGet$deviceName());
        unmanagedObject.realmSet$createdatetime(realmObject.realmGet$createdatetime());
        unmanagedObject.realmSet$shortDate(realmObject.realmGet$shortDate());

        return unmanagedObject;
    }

    /**
     * id is the only property built with the first flag set, and is the column that d(), i() and
     * j() look rows up by.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("", "MeasureLibObject", false, 4, 0);
        builder.b("", "id", RealmFieldType.STRING, true, false, false);
        builder.b("", "deviceName", RealmFieldType.STRING, false, false, false);
        builder.b("", "createdatetime", RealmFieldType.DATE, false, false, false);
        builder.b("", "shortDate", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    public static OsObjectSchemaInfo h() {
        return d;
    }

    /**
     * Returns object's row key without building a proxy: a row with the same id has its three
     * other columns overwritten, and a missing one is first created from the id alone.
     */
    public static long i(l0 realm, MeasureLibObject object, Map<y0, Long> cache) {
        if (object instanceof io.realm.internal.n && !b1.isFrozen(object)) {
            io.realm.internal.n realmObject = (io.realm.internal.n) object;
            if (realmObject.a().f() != null && realmObject.a().f().D().equals(realm.D())) {
                return realmObject.a().g().K();
            }
        }
        Table table = realm.y0(MeasureLibObject.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.E().f(MeasureLibObject.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the column writes, so j() skips this object if it comes up again.
        cache.put(object, rowIndex);
        String realmGet$deviceName = object.realmGet$deviceName();
        if (realmGet$deviceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$deviceName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Date realmGet$createdatetime = object.realmGet$createdatetime();
        if (realmGet$createdatetime != null) {
            // Dates are stored as getTime() milliseconds since the epoch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$createdatetime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$shortDate = object.realmGet$shortDate();
        if (realmGet$shortDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$shortDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Runs the steps of i() for each object; the cache shared across the loop means an object
     * repeated in the iterator is written once.
     */
    public static void j(l0 realm, Iterator<? extends y0> objects, Map<y0, Long> cache) {
        Table table = realm.y0(MeasureLibObject.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.E().f(MeasureLibObject.class);
        long pkColumnIndex = columnInfo.e;
        MeasureLibObject object = null;
        while (objects.hasNext()) {
            object = (MeasureLibObject) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.n && !b1.isFrozen(object)) {
                io.realm.internal.n realmObject = (io.realm.internal.n) object;
                if (realmObject.a().f() != null && realmObject.a().f().D().equals(realm.D())) {
                    cache.put(object, realmObject.a().g().K());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$id();
            long rowIndex = -1L;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$deviceName = object.realmGet$deviceName();
            if (realmGet$deviceName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$deviceName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            Date realmGet$createdatetime = object.realmGet$createdatetime();
            if (realmGet$createdatetime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$createdatetime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            String realmGet$shortDate = object.realmGet$shortDate();
            if (realmGet$shortDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$shortDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
        }
    }

    /**
     * g() loads the realm, row and column info into the context that b() reads, and a() runs once
     * the proxy exists.
     */
    static a2 k(io.realm.a_2 baseRealm, io.realm.internal.p row) {
        io.realm.a_2.d_2 objectContext = io.realm.a_2.j.get();
        objectContext.g(baseRealm, row, baseRealm.E().f(MeasureLibObject.class), false, Collections.<String>emptyList());
        a2 obj = new a2();
        objectContext.a();

        return obj;
    }

    /**
     * Writes all four values of newObject, id included, into the table through u(); realmObject is
     * only passed back, so the caller gets the proxy d() built for the matching row.
     */
    static MeasureLibObject l(l0 realm, a_2 columnInfo, MeasureLibObject realmObject, MeasureLibObject newObject, Map<y0, io.realm.internal.n> cache, Set<w> flags) {
        Table table = realm.y0(MeasureLibObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.s(columnInfo.e, newObject.realmGet$id());
        builder.s(columnInfo.f, newObject.realmGet$deviceName());
        builder.d(columnInfo.g, newObject.realmGet$createdatetime());
        builder.s(columnInfo.h, newObject.realmGet$shortDate());

        // Overwrite the existing row with the new values
        builder.u();

        return realmObject;
    }

    @Override
    public k0<?> a() {
        return c;
    }

    /**
     * The early return keeps a second call from replacing existing state; otherwise b comes from
     * c() and k0 gets the four values from e(), f(), b() and d().
     */
    @Override
    public void b() {
        if (c != null) {
            return;
        }

        io.realm.a_2.d_2 objectContext = io.realm.a_2.j.get();
        b = (a_2) objectContext.c();
        c = new k0<MeasureLibObject>(this);
        c.r(objectContext.e());
        c.s(objectContext.f());
        c.o(objectContext.b());
        c.q(objectContext.d());
    }

    /**
     * Equal only with the same D() path, M() value, version ID, table name and row key K(); the
     * same row read at two versions compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        a2 aMeasureLibObject = (a2)o;

        io.realm.a_2 realm = c.f();
        io.realm.a_2 otherRealm = aMeasureLibObject.c.f();
        String path = realm.D();
        String otherPath = otherRealm.D();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.M() != otherRealm.M()) return false;
        if (!realm.f.getVersionID().equals(otherRealm.f.getVersionID())) return false;

        String tableName = c.g().j().q();
        String otherTableName = aMeasureLibObject.c.g().j().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (c.g().K() != aMeasureLibObject.c.g().K()) return false;

        return true;
        }

    @Override
    public int hashCode() {
        // Path, table name and row key are all compared in equals, so equal objects always hash
        // alike even though version and M() are left out.
        String path = c.f().D();
        String tableName = c.g().j().q();
        long rowIndex = c.g().K();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: for 4294967299 (0x100000003) the high word 1 XOR the
        // low word 3 gives 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
        }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$createdatetime() {
        c.f().k();
        // A null column is checked with E() first, so B() only reads a stored date.
        if (c.g().E(b.g)) {
            return null;
        }
        return c.g().B(b.g);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$deviceName() {
        c.f().k();
        return c.g().x(b.f);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        c.f().k();
        return c.g().x(b.e);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$shortDate() {
        c.f().k();
        return c.g().x(b.h);
    }

    @Override
    public void realmSet$createdatetime(Date value) {
        // With c.i() true, the value goes through the row's table with the row key, and is dropped
        // when c.d() is false; otherwise c.f().k() runs and the row is written directly, with l()
        // storing null.
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            io.realm.internal.p row = c.g();
            if (value == null) {
                row.j().I(b.g, row.K(), true);
            } else {
                row.j().D(b.g, row.K(), value, true);
            }
        } else {
            c.f().k();
            if (value == null) {
                c.g().l(b.g);
            } else {
                c.g().F(b.g, value);
            }
        }
    }

    @Override
    public void realmSet$deviceName(String value) {
        // Same two paths as realmSet$createdatetime, using J() and f() for strings.
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            io.realm.internal.p row = c.g();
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

    @Override
    public void realmSet$id(String value) {
        // While c.i() is true the value is ignored; once it is false, any call throws
        // RealmException after c.f().k().
        if (c.i()) {
        } else {
            c.f().k();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$shortDate(String value) {
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            io.realm.internal.p row = c.g();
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

    /**
     * Example: id a with all else null gives MeasureLibObject =
     * proxy[{id:a},{deviceName:null},{createdatetime:null},{shortDate:null}]; each non-null getter
     * is called twice.
     */
    @Override
    public String toString() {
        if (!b1.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MeasureLibObject = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("deviceName");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$deviceName() != null ? realmGet$deviceName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("createdatetime");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$createdatetime() != null ? realmGet$createdatetime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("shortDate");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$shortDate() != null ? realmGet$shortDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Column keys resolved by name from the MeasureLibObject schema: e for id, f deviceName, g
     * createdatetime, h shortDate.
     */
    static final class a_2 extends io.realm.internal.c_2 {
        long e;
        long f;
        long g;
        long h;

        a_2(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("MeasureLibObject");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("deviceName", "deviceName", objectSchemaInfo);
            this.g = a("createdatetime", "createdatetime", objectSchemaInfo);
            this.h = a("shortDate", "shortDate", objectSchemaInfo);
        }

        @Override
        @SuppressWarnings("cast")
        protected final void b(io.realm.internal.c_2 src, io.realm.internal.c_2 dst) {
            // Both arguments must be a_2 instances, or these casts throw ClassCastException.
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
        }
    }
}
