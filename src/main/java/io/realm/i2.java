/*
 * Acts as the managed proxy for UserInfoModel, whose nine string properties are each read and
 * written through a row and a column key held in a_2, with id as the primary key. The static
 * schema d is built once by g(), and e() turns a live schema into column keys. Proxies are made in
 * k() and d() by setting the thread-local context in BaseRealm.j before calling the constructor,
 * and b() reads that same context to fill b and c. d() and c() copy an object into a Realm, l()
 * overwrites an existing row, i() and j() insert or update by primary key through native table
 * calls, and f() builds an unmanaged copy up to a depth limit.
 */
package io.realm;

import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;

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

@SuppressWarnings("all")
public class i2 extends UserInfoModel
        implements RealmObjectProxy, j2 {

    /**
     * Schema for UserInfoModel, built once when the class loads and handed out unchanged by h().
     */
    private static final OsObjectSchemaInfo d = g();

    /**
     * Column keys for the nine properties, set by b() from the object context; every getter and
     * setter takes its key from here.
     */
    private a_2 b;
    /**
     * Proxy state, null until b() runs; b() checks that null so its work happens only once.
     */
    private ProxyState<UserInfoModel> c;

    /**
     * Holds one long column key per property, e through m in schema order: address, avatar,
     * companyName, email, id, nickname, realname, deviceAddr, deviceId.
     */
    static final class a_2 extends ColumnInfo {
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;

        /**
         * Looks up each key by name in the UserInfoModel schema; the 9 passed to super matches the
         * nine lookups, and g() declares the same nine names.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("UserInfoModel");
            this.e = a("address", "address", objectSchemaInfo);
            this.f = a("avatar", "avatar", objectSchemaInfo);
            this.g = a("companyName", "companyName", objectSchemaInfo);
            this.h = a("email", "email", objectSchemaInfo);
            this.i = a("id", "id", objectSchemaInfo);
            this.j = a("nickname", "nickname", objectSchemaInfo);
            this.k = a("realname", "realname", objectSchemaInfo);
            this.l = a("deviceAddr", "deviceAddr", objectSchemaInfo);
            this.m = a("deviceId", "deviceId", objectSchemaInfo);
        }

        /**
         * Copies all nine keys from one column info to another; both arguments must be a_2, or the
         * casts throw ClassCastException. A new property needs a line here as well as in the
         * constructor.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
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
        }
    }

    i2() {
        c.p();
    }

    /**
     * Fills b and c from the thread-local context in BaseRealm.j, so it must run while that
     * context holds what k() or d() put there; a second call returns at once because c is already
     * set.
     */
    @Override
    @SuppressWarnings("cast")
    public void b() {
        if (this.c != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.j.get();
        // If the context holds column info of another class, the cast throws before c is assigned,
        // so c stays null and a later call runs the whole setup again.
        this.b = (a_2) context.c();
        this.c = new ProxyState<UserInfoModel>(this);
        c.r(context.e());
        c.s(context.f());
        c.o(context.b());
        c.q(context.d());
    }

    /**
     * Each getter calls c.f().k() before it reads, then reads the column's string from the row
     * through its key in b; the getters for the other eight properties follow the same pattern.
     */
    @SuppressWarnings("cast")
    public String realmGet$address() {
        c.f().k();
        return c.g().x(b.e);
    }

    /**
     * When c.i() is true, the write goes straight to the row's table with a trailing true, and it
     * is dropped unless c.d() is also true; otherwise c.f().k() runs first and the row's value is
     * then set or nulled. All the other setters except the one for id have this shape.
     */
    public void realmSet$address(String value) {
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            io.realm.internal.Row row = c.g();
            if (value == null) {
                row.j().I(b.e, row.K(), true);
            } else {
                row.j().J(b.e, row.K(), value, true);
            }
            return;
        }
        c.f().k();
        // Null is stored with l(), and any other string with f().
        if (value == null) {
            c.g().l(b.e);
        } else {
            c.g().f(b.e, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$avatar() {
        c.f().k();
        return c.g().x(b.f);
    }

    public void realmSet$avatar(String value) {
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            io.realm.internal.Row row = c.g();
            if (value == null) {
                row.j().I(b.f, row.K(), true);
            } else {
                row.j().J(b.f, row.K(), value, true);
            }
            return;
        }
        c.f().k();
        if (value == null) {
            c.g().l(b.f);
        } else {
            c.g().f(b.f, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$companyName() {
        c.f().k();
        return c.g().x(b.g);
    }

    public void realmSet$companyName(String value) {
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            io.realm.internal.Row row = c.g();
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
        } else {
            c.g().f(b.g, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$email() {
        c.f().k();
        return c.g().x(b.h);
    }

    public void realmSet$email(String value) {
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            io.realm.internal.Row row = c.g();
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
        } else {
            c.g().f(b.h, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        c.f().k();
        return c.g().x(b.i);
    }

    /**
     * The id column is never written here: under c.i() the value is ignored, and otherwise the
     * call ends in a RealmException after c.f().k().
     */
    public void realmSet$id(String value) {
        if (c.i()) {
            return;
        }
        c.f().k();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$nickname() {
        c.f().k();
        return c.g().x(b.j);
    }

    public void realmSet$nickname(String value) {
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            io.realm.internal.Row row = c.g();
            if (value == null) {
                row.j().I(b.j, row.K(), true);
            } else {
                row.j().J(b.j, row.K(), value, true);
            }
            return;
        }
        c.f().k();
        if (value == null) {
            c.g().l(b.j);
        } else {
            c.g().f(b.j, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$realname() {
        c.f().k();
        return c.g().x(b.k);
    }

    public void realmSet$realname(String value) {
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            io.realm.internal.Row row = c.g();
            if (value == null) {
                row.j().I(b.k, row.K(), true);
            } else {
                row.j().J(b.k, row.K(), value, true);
            }
            return;
        }
        c.f().k();
        if (value == null) {
            c.g().l(b.k);
        } else {
            c.g().f(b.k, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$deviceAddr() {
        c.f().k();
        return c.g().x(b.l);
    }

    public void realmSet$deviceAddr(String value) {
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            io.realm.internal.Row row = c.g();
            if (value == null) {
                row.j().I(b.l, row.K(), true);
            } else {
                row.j().J(b.l, row.K(), value, true);
            }
            return;
        }
        c.f().k();
        if (value == null) {
            c.g().l(b.l);
        } else {
            c.g().f(b.l, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$deviceId() {
        c.f().k();
        return c.g().x(b.m);
    }

    public void realmSet$deviceId(String value) {
        if (c.i()) {
            if (!c.d()) {
                return;
            }
            io.realm.internal.Row row = c.g();
            if (value == null) {
                row.j().I(b.m, row.K(), true);
            } else {
                row.j().J(b.m, row.K(), value, true);
            }
            return;
        }
        c.f().k();
        if (value == null) {
            c.g().l(b.m);
        } else {
            c.g().f(b.m, value);
        }
    }

    /**
     * Declares the nine string properties in the same order in which a_2 looks them up. Only id
     * has the first flag set to true, which matches its use as the primary key column in d(), i()
     * and j(). The 9 given to the builder must stay equal to the number of b calls.
     */
    private static OsObjectSchemaInfo g() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("",
                "UserInfoModel", false, 9, 0);
        builder.b("", "address", RealmFieldType.STRING, false, false, false);
        builder.b("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.b("", "companyName", RealmFieldType.STRING, false, false, false);
        builder.b("", "email", RealmFieldType.STRING, false, false, false);
        builder.b("", "id", RealmFieldType.STRING, true, false, false);
        builder.b("", "nickname", RealmFieldType.STRING, false, false, false);
        builder.b("", "realname", RealmFieldType.STRING, false, false, false);
        builder.b("", "deviceAddr", RealmFieldType.STRING, false, false, false);
        builder.b("", "deviceId", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    /**
     * Returns the schema built once in g(), so every call gets the same instance.
     */
    public static OsObjectSchemaInfo h() {
        return d;
    }

    /**
     * Builds fresh column keys for the given schema on each call, with no caching.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Copies an object into realm, or returns it unchanged when it is already a live proxy of that
     * same realm. With update true it looks for a row with the same id. A hit wraps that row in a
     * new proxy and lets l() overwrite its fields; a miss falls back to c(), which inserts a new
     * row. With update false it always goes to c(). The cache maps each source object to its
     * proxy, so an object reached twice in one copy yields a single proxy.
     */
    public static UserInfoModel d(Realm realm, a_2 columnInfo,
            UserInfoModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.a().f() != null) {
                final BaseRealm otherRealm = cachedRealmObject.a().f();
                // A proxy from a realm whose c differs is refused outright. Only one with the same
                // c and the same D() string is returned as is; one with the same c but a different
                // D() is copied.
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.D().equals(realm.D())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext threadContext = BaseRealm.j.get();
        // This check comes after the ownership test, so a source already handled in this copy maps
        // to the proxy made earlier.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserInfoModel) cachedRealmObject;
        }
        UserInfoModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // look up an existing row with the same primary key
            Table table = realm.y0(UserInfoModel.class);
            long pkColumnIndex = columnInfo.i;
            String value = ((j2) object).realmGet$id();
            long rowIndex;
            // A null id is matched against a row whose id column is null; it is not skipped.
            if (value == null) {
                rowIndex = table.e(pkColumnIndex);
            } else {
                rowIndex = table.f(pkColumnIndex, value);
            }
            // -1 means no row has this id, so the object is then inserted by c() instead of
            // updated.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context must hold the row and column info while the constructor runs.
                    // The finally block runs a() even when construction throws, which keeps g()
                    // and a() paired on this thread.
                    threadContext.g(realm, table.t(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new i2();
                    // The proxy is cached under the source object, so a repeated copy of that
                    // source within this call returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    threadContext.a();
                }
            }
        }
        return (canUpdate) ? l(realm, columnInfo, realmObject, object, cache, flags) : c(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row: the builder collects all nine values, id included, builder.t() yields the
     * row, and k() wraps it in a proxy. A source already in the cache returns its earlier proxy
     * and inserts nothing, so passing the same object twice in one copy produces one row.
     */
    public static UserInfoModel c(Realm realm, a_2 columnInfo,
            UserInfoModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserInfoModel) cachedRealmObject;
        }

        j2 realmObjectSource = (j2) newObject;

        Table table = realm.y0(UserInfoModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.s(columnInfo.e, realmObjectSource.realmGet$address());
        builder.s(columnInfo.f, realmObjectSource.realmGet$avatar());
        builder.s(columnInfo.g, realmObjectSource.realmGet$companyName());
        builder.s(columnInfo.h, realmObjectSource.realmGet$email());
        builder.s(columnInfo.i, realmObjectSource.realmGet$id());
        builder.s(columnInfo.j, realmObjectSource.realmGet$nickname());
        builder.s(columnInfo.k, realmObjectSource.realmGet$realname());
        builder.s(columnInfo.l, realmObjectSource.realmGet$deviceAddr());
        builder.s(columnInfo.m, realmObjectSource.realmGet$deviceId());

        i2 managedCopy = k(realm, builder.t());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Wraps an existing row in a new proxy. The column info comes from
     * realm.E().f(UserInfoModel.class) and is not passed in, and the order g(), new i2(), a() must
     * hold so that the constructor runs while the context is set.
     */
    static i2 k(BaseRealm realm, Row row) {
        // the constructor picks up the row and column info from the thread's object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        objectContext.g(realm, row, realm.E().f(UserInfoModel.class), false, Collections.<String> emptyList());
        i2 proxyObject = new i2();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Writes one object by primary key without creating a proxy and returns its row index. A live
     * proxy of this realm returns its own row index and writes nothing. Otherwise the row with the
     * same id is found, or created with that id, recorded in the cache, and then each of the other
     * eight columns is set to the object's string or to null. For example, id "u1" with no
     * matching row makes createRowWithPrimaryKey add a row; a second call with "u1" finds that row
     * and overwrites the same columns.
     */
    public static long i(Realm realm, UserInfoModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.a().f() != null && cachedRealmObject.a().f().D().equals(realm.D())) {
                return cachedRealmObject.a().g().K();
            }
        }
        Table table = realm.y0(UserInfoModel.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.E().f(UserInfoModel.class);
        long pkColumnIndex = columnInfo.i;
        String primaryKeyValue = ((j2) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The index is cached before any column is written. The id column is not written again,
        // because the row was found or created with that id.
        cache.put(object, rowIndex);
        // Nulls are written explicitly, so a field left null on the object clears whatever the row
        // held before.
        String realmGet$address = ((j2) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$avatar = ((j2) object).realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$avatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$companyName = ((j2) object).realmGet$companyName();
        if (realmGet$companyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$companyName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$email = ((j2) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$nickname = ((j2) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$nickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$realname = ((j2) object).realmGet$realname();
        if (realmGet$realname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$realname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$deviceAddr = ((j2) object).realmGet$deviceAddr();
        if (realmGet$deviceAddr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$deviceAddr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$deviceId = ((j2) object).realmGet$deviceId();
        if (realmGet$deviceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$deviceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of i() over an iterator. The table pointer and column keys are looked up once,
     * then each object not yet in the cache is handled as in i(). An object already in the cache
     * is skipped, so a duplicate in the iterator is written only once. A live proxy of this realm
     * is cached with its own row index and not rewritten. No index is returned; callers read each
     * one from the cache.
     */
    public static void j(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.y0(UserInfoModel.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.E().f(UserInfoModel.class);
        long pkColumnIndex = columnInfo.i;
        UserInfoModel object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any model other than
            // UserInfoModel.
            object = (UserInfoModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.a().f() != null && cachedRealmObject.a().f().D().equals(realm.D())) {
                        cache.put(object, cachedRealmObject.a().g().K());
                        continue;
                    }
                }
                String primaryKeyValue = ((j2) object).realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$address = ((j2) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                String realmGet$avatar = ((j2) object).realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$avatar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$companyName = ((j2) object).realmGet$companyName();
                if (realmGet$companyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$companyName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$email = ((j2) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$nickname = ((j2) object).realmGet$nickname();
                if (realmGet$nickname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$nickname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String realmGet$realname = ((j2) object).realmGet$realname();
                if (realmGet$realname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$realname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                String realmGet$deviceAddr = ((j2) object).realmGet$deviceAddr();
                if (realmGet$deviceAddr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$deviceAddr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                String realmGet$deviceId = ((j2) object).realmGet$deviceId();
                if (realmGet$deviceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$deviceId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged UserInfoModel that holds the same nine values, or returns null for a
     * null input or once currentDepth exceeds maxDepth. For each source, the cache keeps the copy
     * and the smallest depth at which it was filled. A visit at the same or a greater depth reuses
     * the copy as is; a visit at a smaller depth refills it and records the new depth. For
     * example, a copy cached at depth 2 is returned unchanged at depth 3 but is refilled when
     * reached again at depth 1.
     */
    public static UserInfoModel f(UserInfoModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserInfoModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserInfoModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (UserInfoModel) cachedObject.b;
            }
            unmanagedObject = (UserInfoModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // The cast requires realmObject to be a proxy; a plain UserInfoModel fails here with
        // ClassCastException.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).a().f();
        j2 unmanagedCopy = (j2) unmanagedObject;
        j2 realmSource = (j2) realmObject;
        unmanagedCopy.realmSet$address(realmSource.realmGet$address());
        unmanagedCopy.realmSet$avatar(realmSource.realmGet$avatar());
        unmanagedCopy.realmSet$companyName(realmSource.realmGet$companyName());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$nickname(realmSource.realmGet$nickname());
        unmanagedCopy.realmSet$realname(realmSource.realmGet$realname());
        unmanagedCopy.realmSet$deviceAddr(realmSource.realmGet$deviceAddr());
        unmanagedCopy.realmSet$deviceId(realmSource.realmGet$deviceId());

        return unmanagedObject;
    }

    /**
     * Overwrites the row that d() matched by id with all nine values from newObject, id included,
     * and builder.u() performs the write. It returns realmObject, the proxy d() made for that row,
     * not newObject.
     */
    static UserInfoModel l(Realm realm, a_2 columnInfo, UserInfoModel realmObject, UserInfoModel newObject, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        j2 realmObjectSource = (j2) newObject;
        Table table = realm.y0(UserInfoModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.s(columnInfo.e, realmObjectSource.realmGet$address());
        builder.s(columnInfo.f, realmObjectSource.realmGet$avatar());
        builder.s(columnInfo.g, realmObjectSource.realmGet$companyName());
        builder.s(columnInfo.h, realmObjectSource.realmGet$email());
        builder.s(columnInfo.i, realmObjectSource.realmGet$id());
        builder.s(columnInfo.j, realmObjectSource.realmGet$nickname());
        builder.s(columnInfo.k, realmObjectSource.realmGet$realname());
        builder.s(columnInfo.l, realmObjectSource.realmGet$deviceAddr());
        builder.s(columnInfo.m, realmObjectSource.realmGet$deviceId());
        builder.u();
        return realmObject;
    }

    /**
     * Lists all nine properties in schema order and shows null as the word null. For example, an
     * object with only id "u1" set prints UserInfoModel =
     * proxy[{address:null},{avatar:null},...,{id:u1},...]. Each non-null value is read twice, once
     * for the test and once to append it. A proxy that is not valid prints Invalid object without
     * reading any column.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserInfoModel = proxy[");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyName:");
        stringBuilder.append(realmGet$companyName() != null ? realmGet$companyName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nickname:");
        stringBuilder.append(realmGet$nickname() != null ? realmGet$nickname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realname:");
        stringBuilder.append(realmGet$realname() != null ? realmGet$realname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceAddr:");
        stringBuilder.append(realmGet$deviceAddr() != null ? realmGet$deviceAddr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceId:");
        stringBuilder.append(realmGet$deviceId() != null ? realmGet$deviceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the proxy state, which stays null until b() has run.
     */
    @Override
    public ProxyState<?> a() {
        return c;
    }

    /**
     * Combines the D() string, the table name and the row index with the usual 17 and 31 factors,
     * counting a null string as 0. The long row index is folded into an int by XOR of its high and
     * low halves, so index 5 contributes 5. All three are also compared in equals, so equal
     * proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = c.f().D();
        String tableName = c.g().j().q();
        long rowIndex = c.g().K();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are exactly i2 and share the D() string, the M()
     * result, f.getVersionID(), the table name and the row index. So two proxies of one row read
     * at different versions compare unequal even when their values match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (i2.class != o.getClass()) return false;

        i2 aUserInfoModel = (i2)o;

        BaseRealm realm = c.f();
        BaseRealm otherRealm = aUserInfoModel.c.f();
        String path = realm.D();
        String otherPath = otherRealm.D();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.M() != otherRealm.M()) return false;
        if (!realm.f.getVersionID().equals(otherRealm.f.getVersionID())) {
            return false;
        }

        String tableName = c.g().j().q();
        String otherTableName = aUserInfoModel.c.g().j().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (c.g().K() != aUserInfoModel.c.g().K()) return false;

        return true;
    }
}
