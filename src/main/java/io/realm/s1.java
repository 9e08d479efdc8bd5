/*
 * Binds an ErrorCode to a row of the "ErrorCode" table with four string fields, id, code, desc and
 * settled, where the setter for id treats it as a primary key. The static schema d is built once
 * by g(). Each proxy instance reads and writes its row through the ProxyState c and the column
 * info b, and b() sets both from the thread-local RealmObjectContext that k() or d() fill just
 * before calling the constructor. d() chooses between returning an object already in this Realm,
 * updating the row with the same id through l(), and inserting a new row through c(). i() and j()
 * write fields straight through native Table calls and record results in a caller's cache, and f()
 * copies a managed object back into a plain ErrorCode.
 */
package io.realm;

import com.lantevik.app.measurecontrol.ui.m.ErrorCode;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

/**
 * Managed proxy for {@link ErrorCode}; reads and writes its fields through the Realm row.
 */
public class s1 extends ErrorCode
        implements RealmObjectProxy, t1 {

    /**
     * Column keys of the "ErrorCode" table.
     */
    static final class a_2 extends ColumnInfo {

        /**
         * Each of e, f, g and h holds the value a() returns for one field: e for "id", f for
         * "code", g for "desc" and h for "settled"; every getter, setter and copy method in this
         * class reads them from here.
         */
        long e;
        long f;
        long g;
        long h;

        a_2(OsSchemaInfo schemaInfo) {
            // The 4 passed to super matches the four fields assigned below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ErrorCode");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("code", "code", objectSchemaInfo);
            this.g = a("desc", "desc", objectSchemaInfo);
            this.h = a("settled", "settled", objectSchemaInfo);
        }

        /**
         * Copies all four values from src to dst; both arguments must be a_2 instances, or the
         * casts throw ClassCastException.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
        }
    }

    /**
     * Built once when the class loads; h() returns this same instance on every call.
     */
    private static final OsObjectSchemaInfo d = g();
    private a_2 b;
    /**
     * Stays null until b() runs, so every accessor below throws NullPointerException if it is
     * called before b().
     */
    private ProxyState<ErrorCode> c;

    s1() {
        c.p();
    }

    /**
     * Lazy setup: a non-null c means it has already run, so repeated calls change nothing.
     */
    @Override
    public void b() {
        if (c != null) {
            return;
        }
        // The context must have been filled before this runs (k() and d() do that), and its c()
        // must hold an a_2, or the cast throws ClassCastException.
        final BaseRealm.RealmObjectContext context = BaseRealm.j.get();
        b = (a_2) context.c();
        c = new ProxyState<>(this);
        c.r(context.e());
        c.s(context.f());
        c.o(context.b());
        c.q(context.d());
    }

    @Override
    public ProxyState<?> a() {
        return c;
    }

    /**
     * Calls k() on c.f() before the read, as every accessor in this class does, then reads the
     * string stored under b.e.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        c.f().k();
        return c.g().x(b.e);
    }

    /**
     * Never changes id: when c.i() is true the value is ignored, and otherwise the method always
     * ends by throwing RealmException.
     */
    @Override
    public void realmSet$id(String value) {
        if (c.i()) {
            // Primary key
            return;
        }

        c.f().k();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$code() {
        c.f().k();
        return c.g().x(b.f);
    }

    /**
     * Two write paths. When c.i() is true, the value is written only if c.d() is also true, and it
     * goes through the row's table with row.K(). Otherwise it is written directly on the row.
     */
    @Override
    public void realmSet$code(String value) {
        if (c.i()) {
            // With c.i() true and c.d() false, the call returns with no write and no exception.
            if (!c.d()) {
                return;
            }
            Row row = c.g();
            if (value == null) {
                row.j().I(b.f, row.K(), true);
            } else {
                row.j().J(b.f, row.K(), value, true);
            }
            return;
        }

        c.f().k();
        // On the direct path, null goes to l(column) rather than f(column, value), so f() is never
        // passed null.
        if (value == null) {
            c.g().l(b.f);
            return;
        }

        c.g().f(b.f, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$desc() {
        c.f().k();
        return c.g().x(b.g);
    }

    /**
     * Same two-path logic as realmSet$code, applied to the desc value b.g.
     */
    @Override
    public void realmSet$desc(String value) {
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
            return;
        }

        c.f().k();
        if (value == null) {
            c.g().l(b.g);
            return;
        }

        c.g().f(b.g, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$settled() {
        c.f().k();
        return c.g().x(b.h);
    }

    /**
     * Same two-path logic as realmSet$code, applied to the settled value b.h.
     */
    @Override
    public void realmSet$settled(String value) {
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
            return;
        }

        c.f().k();
        if (value == null) {
            c.g().l(b.h);
            return;
        }

        c.g().f(b.h, value);
    }

    /**
     * Declares the four STRING properties in the same order as the a_2 fields; only "id" gets true
     * as its first flag.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ErrorCode", false, 4, 0);
        builder.b("", "id", RealmFieldType.STRING, true, false, false);
        builder.b("", "code", RealmFieldType.STRING, false, false, false);
        builder.b("", "desc", RealmFieldType.STRING, false, false, false);
        builder.b("", "settled", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    public static OsObjectSchemaInfo h() {
        return d;
    }

    /**
     * Builds a new a_2 on each call; nothing is cached here.
     */
    public static a_2 e(OsSchemaInfo osSchemaInfo) {
        return new a_2(osSchemaInfo);
    }

    /**
     * Creates a managed proxy bound to the given row.
     */
    static s1 k(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        // Fills the thread-local context before the constructor runs, because b() later reads the
        // realm, the row and the column info from it.
        objectContext.g(realm, row, realm.E().f(ErrorCode.class), false, Collections.emptyList());
        s1 proxy = new s1();
        // Called after construction, once the proxy exists.
        objectContext.a();
        return proxy;
    }

    /**
     * Returns the managed object for the given one, updating an existing row with the same id when
     * {@code update} is set, otherwise copying it into a new row.
     */
    public static ErrorCode d(Realm realm, a_2 columnInfo, ErrorCode object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen object skips this shortcut and is copied like any unmanaged one.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null) {
                BaseRealm baseRealm = proxy.a().f();
                // If the two realms' c fields differ, the copy is refused with
                // IllegalArgumentException.
                if (baseRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same realm path means the object is already managed here, so it is returned
                // unchanged, with no copy and no cache entry.
                if (baseRealm.D().equals(realm.D())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        // The cache maps source objects to their managed results, so the same instance seen twice
        // in one operation resolves to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ErrorCode) cachedRealmObject;
        }

        s1 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.y0(ErrorCode.class);
            long idIndex = columnInfo.e;
            String primaryKeyValue = ((t1) object).realmGet$id();
            long rowKey;
            // A null id is looked up with e() and a non-null id with f(). Either way -1 means no
            // row, e.g. update=true with an id absent from the table sets canUpdate to false and
            // falls through to c(), which inserts.
            if (primaryKeyValue == null) {
                rowKey = table.e(idIndex);
            } else {
                rowKey = table.f(idIndex, primaryKeyValue);
            }
            if (rowKey == -1) {
                canUpdate = false;
            } else {
                try {
                    // The try/finally ensures objectContext.a() runs even if building the proxy
                    // throws.
                    objectContext.g(realm, table.t(rowKey), columnInfo, false, Collections.emptyList());
                    realmObject = new s1();
                    // Cached before l() runs, so later lookups of this object during the same
                    // operation get this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            return l(realm, columnInfo, realmObject, object, cache, flags);
        }
        return c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Copies an unmanaged object into a new row.
     */
    public static ErrorCode c(Realm realm, a_2 columnInfo, ErrorCode newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because c() can be called directly, not only from d().
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ErrorCode) cachedRealmObject;
        }

        Table table = realm.y0(ErrorCode.class);
        // Values are queued per column and only applied when t() is called.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.s(columnInfo.e, ((t1) newObject).realmGet$id());
        builder.s(columnInfo.f, ((t1) newObject).realmGet$code());
        builder.s(columnInfo.g, ((t1) newObject).realmGet$desc());
        builder.s(columnInfo.h, ((t1) newObject).realmGet$settled());

        // t() yields the row that k() wraps in a new proxy.
        s1 managedCopy = k(realm, builder.t());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Inserts or updates one object by id and returns the long that identifies its row; if the
     * object is already managed in this realm, nothing is written and its row's K() is returned.
     */
    public static long i(Realm realm, ErrorCode object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().f() != null && proxy.a().f().D().equals(realm.D())) {
                return proxy.a().g().K();
            }
        }
        Table table = realm.y0(ErrorCode.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.E().f(ErrorCode.class);
        long idIndex = columnInfo.e;
        String primaryKeyValue = ((t1) object).realmGet$id();
        long pkColumnIndex;
        // When no row has this id, including a null id, createRowWithPrimaryKey adds one, so the
        // method always ends up writing to a row.
        if (primaryKeyValue == null) {
            pkColumnIndex = Table.nativeFindFirstNull(tableNativePtr, idIndex);
        } else {
            pkColumnIndex = Table.nativeFindFirstString(tableNativePtr, idIndex, primaryKeyValue);
        }
        if (pkColumnIndex == -1) {
            pkColumnIndex = OsObject.createRowWithPrimaryKey(table, idIndex, primaryKeyValue);
        }
        // Recorded before the other columns are written.
        cache.put(object, pkColumnIndex);

        String realmGet$code = ((t1) object).realmGet$code();
        long columnIndex = columnInfo.f;
        // Every one of the three remaining columns is written, with null stored explicitly via
        // nativeSetNull, so old values on an existing row are always overwritten.
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnIndex, pkColumnIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnIndex, pkColumnIndex, false);
        }
        String realmGet$desc = ((t1) object).realmGet$desc();
        long descIndex = columnInfo.g;
        if (realmGet$desc != null) {
            Table.nativeSetString(tableNativePtr, descIndex, pkColumnIndex, realmGet$desc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, descIndex, pkColumnIndex, false);
        }
        String realmGet$settled = ((t1) object).realmGet$settled();
        long settledIndex = columnInfo.h;
        if (realmGet$settled != null) {
            Table.nativeSetString(tableNativePtr, settledIndex, pkColumnIndex, realmGet$settled, false);
        } else {
            Table.nativeSetNull(tableNativePtr, settledIndex, pkColumnIndex, false);
        }
        return pkColumnIndex;
    }

    /**
     * Batch form of i() over an iterator, with no return value.
     */
    public static void j(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.y0(ErrorCode.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.E().f(ErrorCode.class);
        long idIndex = columnInfo.e;
        ErrorCode object = null;
        while (objects.hasNext()) {
            object = (ErrorCode) objects.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator is written
            // once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // An object already managed in this realm only gets a cache entry; its fields are
                // not rewritten.
                if (proxy.a().f() != null && proxy.a().f().D().equals(realm.D())) {
                    cache.put(object, proxy.a().g().K());
                    continue;
                }
            }
            String primaryKeyValue = ((t1) object).realmGet$id();
            long pkColumnIndex;
            if (primaryKeyValue == null) {
                pkColumnIndex = Table.nativeFindFirstNull(tableNativePtr, idIndex);
            } else {
                pkColumnIndex = Table.nativeFindFirstString(tableNativePtr, idIndex, primaryKeyValue);
            }
            if (pkColumnIndex == -1) {
                pkColumnIndex = OsObject.createRowWithPrimaryKey(table, idIndex, primaryKeyValue);
            }
            cache.put(object, pkColumnIndex);
            String realmGet$code = ((t1) object).realmGet$code();
            long columnIndex = columnInfo.f;
            if (realmGet$code != null) {
                Table.nativeSetString(tableNativePtr, columnIndex, pkColumnIndex, realmGet$code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnIndex, pkColumnIndex, false);
            }
            String realmGet$desc = ((t1) object).realmGet$desc();
            long descIndex = columnInfo.g;
            if (realmGet$desc != null) {
                Table.nativeSetString(tableNativePtr, descIndex, pkColumnIndex, realmGet$desc, false);
            } else {
                Table.nativeSetNull(tableNativePtr, descIndex, pkColumnIndex, false);
            }
            String realmGet$settled = ((t1) object).realmGet$settled();
            long settledIndex = columnInfo.h;
            if (realmGet$settled != null) {
                Table.nativeSetString(tableNativePtr, settledIndex, pkColumnIndex, realmGet$settled, false);
            } else {
                Table.nativeSetNull(tableNativePtr, settledIndex, pkColumnIndex, false);
            }
        }
    }

    /**
     * Copies a managed object into a plain ErrorCode and returns null when currentDepth exceeds
     * maxDepth or the input is null.
     */
    public static ErrorCode f(ErrorCode realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache stores each copy with the depth at which it was made.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ErrorCode unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ErrorCode();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object cached at depth 2 and seen again at depth 3 is returned as is (3
            // >= 2); seen at depth 1 it is refilled and its depth lowered to 1.
            if (currentDepth >= cachedObject.a) {
                //noinspection unchecked
                return (ErrorCode) cachedObject.b;
            }
            unmanagedObject = (ErrorCode) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        BaseRealm baseRealm = ((Realm) ((RealmObjectProxy) realmObject).a().f());
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$code(realmObject.realmGet$code());
        unmanagedObject.realmSet$desc(realmObject.realmGet$desc());
        unmanagedObject.realmSet$settled(realmObject.realmGet$settled());
        return unmanagedObject;
    }

    /**
     * Writes all four values from newObject onto the row behind realmObject and returns
     * realmObject itself, not a new proxy.
     */
    static ErrorCode l(Realm realm, a_2 columnInfo, ErrorCode realmObject, ErrorCode newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.y0(ErrorCode.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.s(columnInfo.e, ((t1) newObject).realmGet$id());
        builder.s(columnInfo.f, ((t1) newObject).realmGet$code());
        builder.s(columnInfo.g, ((t1) newObject).realmGet$desc());
        builder.s(columnInfo.h, ((t1) newObject).realmGet$settled());
        // Nothing is applied to the row until u() runs.
        builder.u();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Fields are read only when the object is valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: id "E1" with the other fields null gives "ErrorCode =
        // proxy[{id:E1},{code:null},{desc:null},{settled:null}]"; each non-null getter is called
        // twice.
        StringBuilder stringBuilder = new StringBuilder("ErrorCode = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{desc:");
        stringBuilder.append(realmGet$desc() != null ? realmGet$desc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{settled:");
        stringBuilder.append(realmGet$settled() != null ? realmGet$settled() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, the table name and the row's K() value, the same three values
        // equals() compares.
        String realmName = c.f().D();
        String tableName = c.g().j().q();
        long rowIndex = c.g().K();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long into an int by XORing its high and low 32 bits; a value of 5 contributes
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class comparison, so a plain ErrorCode never equals a proxy, even with identical
        // fields.
        if (s1.class != o.getClass()) return false;
        s1 aErrorCode = (s1) o;

        BaseRealm otherRealm = aErrorCode.c.f();

        BaseRealm realm = this.c.f();
        String path = realm.D();
        String otherPath = otherRealm.D();
        // Null paths match only each other; the same rule applies to table names below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.M() != otherRealm.M()) return false;
        // Realms whose f fields report different getVersionID() values are unequal even for the
        // same row.
        if (!realm.f.getVersionID().equals(otherRealm.f.getVersionID())) return false;

        String tableName = this.c.g().j().q();
        String otherTableName = aErrorCode.c.g().j().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path, M(), version and table all matching, identity comes down to equal K() values.
        return this.c.g().K() == aErrorCode.c.g().K();
    }
}
