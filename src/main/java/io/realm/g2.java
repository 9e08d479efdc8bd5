/*
 * Binds ScreenshotsObject to a database table, holding the column keys and per-object proxy state
 * that every read and write needs. Each getter and setter reads or writes one column of the
 * current Row, looked up through the column-info object. Static helpers create proxies for rows
 * through a shared context object, copy unmanaged objects in by primary key (inserting or
 * updating), bulk-insert through native table calls, and build detached copies up to a given
 * depth. Identity is the pair of equals and hashCode, both derived from the realm's D() string,
 * the table's q() name and the row key.
 */
package io.realm;

import com.lantevik.app.measurecontrol.ui.m.ScreenshotsObject;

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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * ScreenshotsObject的Realm代理类, 负责在托管对象与数据库行之间读写字段
 */
public class g2 extends ScreenshotsObject
    implements RealmObjectProxy, h2 {

    // 记录该class对象在本地数据库中的列值信息, 即有哪些属性(字段), 并存在内部成员变量里
    static final class a_2 extends ColumnInfo {
        /**
         * These seven key fields are filled only in the constructor by looking each property name
         * up in the schema. The setters, insert and update read them back to address columns
         * without any name lookup.
         */
        long idIndex; // 即字段id对应的index
        long deviceLibIdIndex;
        long imgNameIndex;
        long bitmapStrIndex;
        long createdatetimeIndex;
        long imgTypeIndex;
        long isSceeshotIndex;

        a_2(OsSchemaInfo schemaInfo) {
            // The 7 passed here matches the seven key fields resolved below. Adding a property to
            // the model means changing this count together with a new field and lookup.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("ScreenshotsObject"); // 此处获得ScreenshotsObject对应的OsObjectSchemaInfo对象的引用
            this.idIndex = this.a("id", "id", objectSchemaInfo); // 记录该表中列字段名
            this.deviceLibIdIndex = this.a("deviceLibId", "deviceLibId", objectSchemaInfo);
            this.imgNameIndex = this.a("imgName", "imgName", objectSchemaInfo);
            this.bitmapStrIndex = this.a("bitmapStr", "bitmapStr", objectSchemaInfo);
            this.createdatetimeIndex = this.a("createdatetime", "createdatetime", objectSchemaInfo);
            this.imgTypeIndex = this.a("imgType", "imgType", objectSchemaInfo);
            this.isSceeshotIndex = this.a("isSceeshot", "isSceeshot", objectSchemaInfo);
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.idIndex = src1.idIndex;
            dst1.deviceLibIdIndex = src1.deviceLibIdIndex;
            dst1.imgNameIndex = src1.imgNameIndex;
            dst1.bitmapStrIndex = src1.bitmapStrIndex;
            dst1.createdatetimeIndex = src1.createdatetimeIndex;
            dst1.imgTypeIndex = src1.imgTypeIndex;
            dst1.isSceeshotIndex = src1.isSceeshotIndex;
        }
    }

    private a_2 columnInfo;
    /**
     * Stays null until b() runs. After that every accessor, equals and hashCode go through it, so
     * none of them can be used on an instance where b() has not run.
     */
    private ProxyState<ScreenshotsObject> proxyState;

    private static final OsObjectSchemaInfo expectedSchemaInfo;
    static {
        // Built once when the class loads and shared by all callers of getExpectedSchemaInfo, so
        // the schema definition is not rebuilt per call.
        expectedSchemaInfo = createExpectedSchemaInfo();
    }

    g2() {
        // The field has no initializer, so this line depends on b() having already set proxyState
        // by the time the constructor body runs.
        this.proxyState.p();
    }

    @Override
    public ProxyState<?> a() {
        return this.proxyState;
    }

    /**
     * The null check makes this run once per instance. It reads column info, the realm, the row
     * and two further values from the context that newInstance or copyOrUpdate fill right before
     * calling the constructor.
     */
    @Override
    public void b() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.j.get(); // 获得线程上下文对象
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<>(this);
        this.proxyState.r(context.e());
        this.proxyState.s(context.f());
        this.proxyState.o(context.b());
        this.proxyState.q(context.d());
    }

    /**
     * 获取字段id的值
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter follows the same pattern: f().k() on the owning realm first, then a read of
        // this column from the row g(). x returns the stored String, which may be null.
        this.proxyState.f().k();
        return this.proxyState.g().x(this.columnInfo.idIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$id(String value) {
        // When i() is true the call is silently ignored. Otherwise f().k() runs and the call
        // always throws, so the primary key of an existing proxy can never be reassigned through
        // this setter.
        if (!this.proxyState.i()) {
            this.proxyState.f().k();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * 获取字段deviceLibId(安卓设备ID)的值
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$deviceLibId() {
        this.proxyState.f().k();
        return this.proxyState.g().x(this.columnInfo.deviceLibIdIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$deviceLibId(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.j().I(this.columnInfo.deviceLibIdIndex, row.K(), true);
                return;
            }
            row.j().J(this.columnInfo.deviceLibIdIndex, row.K(), value, true);
        } else { // 常规设置新值操作
            this.proxyState.f().k();
            if (value == null) {
                this.proxyState.g().l(this.columnInfo.deviceLibIdIndex);
                return;
            }
            this.proxyState.g().f(this.columnInfo.deviceLibIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$imgName() {
        this.proxyState.f().k();
        return this.proxyState.g().x(this.columnInfo.imgNameIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$imgName(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.j().I(this.columnInfo.imgNameIndex, row.K(), true);
                return;
            }
            row.j().J(this.columnInfo.imgNameIndex, row.K(), value, true);
        } else { // 常规设置新值操作
            this.proxyState.f().k();
            if (value == null) {
                this.proxyState.g().l(this.columnInfo.imgNameIndex);
                return;
            }
            this.proxyState.g().f(this.columnInfo.imgNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$bitmapStr() {
        this.proxyState.f().k();
        return this.proxyState.g().x(this.columnInfo.bitmapStrIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$bitmapStr(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.j().I(this.columnInfo.bitmapStrIndex, row.K(), true);
                return;
            }
            row.j().J(this.columnInfo.bitmapStrIndex, row.K(), value, true);
        } else { // 常规设置新值操作
            this.proxyState.f().k();
            if (value == null) {
                this.proxyState.g().l(this.columnInfo.bitmapStrIndex);
                return;
            }
            this.proxyState.g().f(this.columnInfo.bitmapStrIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$createdatetime() {
        this.proxyState.f().k();
        // Dates are checked for null with E before reading, so an unset column returns null
        // instead of reaching B. The String getters need no such check because x already returns
        // null.
        if (this.proxyState.g().E(this.columnInfo.createdatetimeIndex)) {
            return null;
        }
        return this.proxyState.g().B(this.columnInfo.createdatetimeIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$createdatetime(Date value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.j().I(this.columnInfo.createdatetimeIndex, row.K(), true);
                return;
            }
            row.j().D(this.columnInfo.createdatetimeIndex, row.K(), value, true);
        } else { // 常规设置新值操作
            this.proxyState.f().k();
            if (value == null) {
                this.proxyState.g().l(this.columnInfo.createdatetimeIndex);
                return;
            }
            this.proxyState.g().F(this.columnInfo.createdatetimeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$imgType() {
        this.proxyState.f().k();
        return this.proxyState.g().x(this.columnInfo.imgTypeIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$imgType(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.j().I(this.columnInfo.imgTypeIndex, row.K(), true);
                return;
            }
            row.j().J(this.columnInfo.imgTypeIndex, row.K(), value, true);
        } else { // 常规设置新值操作
            this.proxyState.f().k();
            if (value == null) {
                this.proxyState.g().l(this.columnInfo.imgTypeIndex);
                return;
            }
            this.proxyState.g().f(this.columnInfo.imgTypeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$isSceeshot() {
        this.proxyState.f().k();
        return this.proxyState.g().x(this.columnInfo.isSceeshotIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$isSceeshot(String value) {
        if (this.proxyState.i()) {
            if (!this.proxyState.d()) {
                return;
            }
            final Row row = this.proxyState.g();
            if (value == null) {
                row.j().I(this.columnInfo.isSceeshotIndex, row.K(), true);
                return;
            }
            row.j().J(this.columnInfo.isSceeshotIndex, row.K(), value, true);
        } else { // 常规设置新值操作
            this.proxyState.f().k();
            if (value == null) {
                this.proxyState.g().l(this.columnInfo.isSceeshotIndex);
                return;
            }
            this.proxyState.g().f(this.columnInfo.isSceeshotIndex, value);
        }
    }

    // 创建对应的model表字段信息, 如字段名和字段类型
    private static OsObjectSchemaInfo createExpectedSchemaInfo() {
        // Declares the seven properties in the same order the column-info constructor resolves
        // them. Only id has its first boolean flag set to true, the flag the other six leave
        // false.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ScreenshotsObject", false, 7, 0);
        builder.b("", "id", RealmFieldType.STRING, true, false, false);
        builder.b("", "deviceLibId", RealmFieldType.STRING, false, false, false);
        builder.b("", "imgName", RealmFieldType.STRING, false, false, false);
        builder.b("", "bitmapStr", RealmFieldType.STRING, false, false, false);
        builder.b("", "createdatetime", RealmFieldType.DATE, false, false, false);
        builder.b("", "imgType", RealmFieldType.STRING, false, false, false);
        builder.b("", "isSceeshot", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedSchemaInfo() {
        return expectedSchemaInfo; // 可以看成一个map, 记录 类ScreenshotsObject的每个字段名, 字段类型和注解值
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * 创建realmObject的非托管副本, cache 负责记录已复制的对象及其深度
     */
    public static ScreenshotsObject createDetachedCopy(ScreenshotsObject realmObject, int currentDepth, int maxDepth, Map<RealmModel,RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth limits recursion. For example, with maxDepth 2 a call at currentDepth 3 returns
        // null, and a null source also returns null before the cache is touched.
        if (currentDepth > maxDepth || realmObject == null) { return null; }
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject); // 获得缓存数据
        ScreenshotsObject unmanagedObject;
        if (cachedObject == null) { // 缓存数据不存在, 说明当前是首次缓存到cache中时创建
            unmanagedObject = new ScreenshotsObject();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy made at the same or a shallower depth is returned as is. For example,
            // cached depth 1 and currentDepth 2 gives 2 >= 1, so the earlier copy is reused
            // without copying again.
            if (currentDepth >= cachedObject.a) {
                return (ScreenshotsObject) cachedObject.b;
            }

            // 说明当前realmObject 存在或共用缓存, 且又需重新建立
            unmanagedObject = (ScreenshotsObject) cachedObject.b;
            // This is reached when the cached copy was made deeper, for example cached depth 3 and
            // currentDepth 1. The same unmanaged instance is kept, its recorded depth is lowered
            // to 1, and the field copy below refills it.
            cachedObject.a = currentDepth;
        }

        final Realm realm1 = (Realm) ((RealmObjectProxy) realmObject).a().f(); // 获得当前正在使用realm实例

        // 逐字段赋值即可
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$deviceLibId(realmObject.realmGet$deviceLibId());
        unmanagedObject.realmSet$imgName(realmObject.realmGet$imgName());
        unmanagedObject.realmSet$bitmapStr(realmObject.realmGet$bitmapStr());
        unmanagedObject.realmSet$createdatetime(realmObject.realmGet$createdatetime());
        unmanagedObject.realmSet$imgType(realmObject.realmGet$imgType());
        unmanagedObject.realmSet$isSceeshot(realmObject.realmGet$isSceeshot());
        return unmanagedObject;
    }

    /**
     * 将尚未加入realm的对象作为新行写入realm, 并返回对应的代理对象
     * @param realm 写入对象的realm实例
     * @param columnInfo 表的列字段信息
     * @param newObject 待写入realm数据库的对象实例
     * @param update 未使用
     * @param cache 记录已写入的对象及其代理对象
     * @param flags 写入时使用的导入选项
     */
    public static ScreenshotsObject insert(Realm realm, a_2 columnInfo, ScreenshotsObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache makes repeated calls with the same source object within one operation return
        // the one proxy created first, so the object is written only once.
        final RealmObjectProxy realmObjectProxy = cache.get(newObject); // 判断当前对象是否存在
        if (realmObjectProxy != null) {
            return (ScreenshotsObject) realmObjectProxy;
        }

        final Table table = realm.y0(ScreenshotsObject.class); // 得到对应的model中对应表对象, 以向里面写数据
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.s(columnInfo.idIndex, newObject.realmGet$id());
        builder.s(columnInfo.deviceLibIdIndex, newObject.realmGet$deviceLibId());
        builder.s(columnInfo.imgNameIndex, newObject.realmGet$imgName());
        builder.s(columnInfo.bitmapStrIndex, newObject.realmGet$bitmapStr());
        builder.d(columnInfo.createdatetimeIndex, newObject.realmGet$createdatetime());
        builder.s(columnInfo.imgTypeIndex, newObject.realmGet$imgType());
        builder.s(columnInfo.isSceeshotIndex, newObject.realmGet$isSceeshot());

        // The row produced by builder.t() backs the new proxy, and the cache entry maps the
        // original unmanaged object to that proxy for later lookups.
        final g2 mediaContentRealmProxy = g2.newInstance(realm, builder.t());
        cache.put(newObject, mediaContentRealmProxy);
        return mediaContentRealmProxy;
    }

    /**
     * 创建一个指向给定行的g2代理对象
     * @param realm 代理对象所属的realm实例
     * @param currentRow 代理对象对应的row对象
     */
    static g2 newInstance(BaseRealm realm, Row currentRow) {
        // Fills the shared context with the realm, the row and this class's column info before the
        // constructor runs, so b() picks those values up. context.a() afterwards resets the
        // context, without the try/finally that copyOrUpdate uses.
        final BaseRealm.RealmObjectContext context = BaseRealm.j.get(); // 获得context

        context.g(realm, currentRow, realm.E().f(ScreenshotsObject.class), false, Collections.emptyList()); // 仅更新内部当前context实例值

        final g2 obj = new g2();
        context.a(); // 恢复当前context实例值
        return obj;
    }

    public static ScreenshotsObject copyOrUpdate(Realm realm, a_2 columnInfo, ScreenshotsObject newScreenshotsObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unfrozen proxy that already has a realm is either rejected or returned unchanged.
        // Frozen objects and plain objects skip this check and go on to be copied.
        if (newScreenshotsObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newScreenshotsObject)) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) newScreenshotsObject;
            if (objectProxy.a().f() != null) {
                final BaseRealm reamlPtr = objectProxy.a().f();
                // The c fields of the two realms must match. If they differ the copy is refused
                // with an exception before anything is written.
                if (reamlPtr.c != realm.c) { // 判断是否属于同一线程, 否则走异常
                    throw new IllegalArgumentException(
                            "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // When both realms report the same D() string, the object is already managed where
                // it is needed and is returned without a copy.
                if (reamlPtr.D().equals(realm.D())) { // 判断realm实例对象的文件路径是否相同, 若相同则不需要进行更新insert
                    return newScreenshotsObject; // 执行到这里就可以直接返回对象
                }
            }
        }

        BaseRealm.RealmObjectContext context = BaseRealm.j.get();
        // An object already handled in this operation returns its earlier proxy, which keeps one
        // proxy per source object.
        RealmObjectProxy realmObjectProxy = cache.get(newScreenshotsObject);
        if (realmObjectProxy != null) {
            return (ScreenshotsObject) realmObjectProxy;
        }

        g2 out = null;
        if (update) { // 表示需要从realm src中进行更新操作
            final Table table = realm.y0(ScreenshotsObject.class);
            final long idIndex = columnInfo.idIndex;
            final String id = newScreenshotsObject.realmGet$id();
            // Picks the lookup by key value: e searches for a null id and f for the given String.
            // A result of -1 means no row holds that id.
            final long rowIndex = id == null ? table.e(idIndex) : table.f(idIndex, id);
            // With no matching row the call falls back to insert. For example, update=true and id
            // "a" not in the table gives rowIndex -1, so update becomes false and insert runs.
            if (rowIndex == -1L) {
                update = false;
            } else {
                try {
                    // The proxy is built while the context points at the found row. The finally
                    // block resets the context even if construction throws.
                    context.g(realm, table.t(rowIndex), columnInfo, false, Collections.emptyList());
                    out = new g2();
                    cache.put(newScreenshotsObject, out);
                } finally {
                    context.a();
                }
            }
        }
        // The update path returns the proxy on the existing row after rewriting its fields. The
        // insert path returns a proxy on a newly built row.
        return update ? update(realm, columnInfo, out, newScreenshotsObject, cache, flags)
                : insert(realm, columnInfo, newScreenshotsObject, update, cache, flags);
    }

    /**
     * 更新当前类所有字段的值
     * @param newObject 当前有新值的自定义对象
     */
    static ScreenshotsObject update(Realm realm, a_2 columnInfo, ScreenshotsObject realmObject, ScreenshotsObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final Table table = realm.y0(ScreenshotsObject.class);
        // Sets all seven columns from newObject, the id included, then calls u(). The returned
        // value is the proxy passed in as realmObject, not newObject.
        OsObjectBuilder builderException = new OsObjectBuilder(table, flags);
        builderException.s(columnInfo.idIndex, newObject.realmGet$id());
        builderException.s(columnInfo.deviceLibIdIndex, newObject.realmGet$deviceLibId());
        builderException.s(columnInfo.imgNameIndex, newObject.realmGet$imgName());
        builderException.s(columnInfo.bitmapStrIndex, newObject.realmGet$bitmapStr());
        builderException.d(columnInfo.createdatetimeIndex, newObject.realmGet$createdatetime());
        builderException.s(columnInfo.imgTypeIndex, newObject.realmGet$imgType());
        builderException.s(columnInfo.isSceeshotIndex, newObject.realmGet$isSceeshot());
        builderException.u();
        return realmObject;
    }

    /**
     * 执行对新建的本地对象进行插入, 返回当前对象的rowKey
     */
    public static long insertObject(Realm realm, ScreenshotsObject newObject, Map<RealmModel,Long> cache) {
        // An unfrozen proxy already belonging to a realm with the same D() string is not copied;
        // its own row key K() is returned instead.
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject) && ((RealmObjectProxy) newObject).a().f() != null && ((RealmObjectProxy) newObject).a().f().D().equals(realm.D())) {
            return ((RealmObjectProxy) newObject).a().g().K(); // 返回已托管对象的rowKey
        }
        Table table = realm.y0(ScreenshotsObject.class); // 获得当前表处理实例对象
        long tableNativePtr = table.getNativePtr(); // 获得当前table的NativePtr值
        a_2 columnInfo = (a_2) realm.E().f(ScreenshotsObject.class);
        long pkColumnKey = columnInfo.idIndex; // 获得当前主键对应的列索引值
        String pkColumnKeyId = newObject.realmGet$id(); // 获得待插入对象的主键值
        long rowIndex; // 根据id检索(或为null时检索)该实例在表格中是否存在, rowIndex是对应行索引值
        // Looks for an existing row by primary key, using a null search when the id is null. An
        // existing match is reused, so its columns are overwritten instead of a second row being
        // added.
        if (pkColumnKeyId == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey); // -1表示数据不存在, 否则返回已存在数据的行索引值
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, pkColumnKeyId); // -1表示数据不存在, 否则返回已存在数据的行索引值
        }
        // Only a missing key creates a row, so calling this twice with the same id touches one
        // row.
        if (rowIndex == -1L) { // 在表中对应主键值不存在的情况下, 执行数据添加
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, pkColumnKeyId);
        }
        // 执行到这里rowIndex表示当前插入行对应的索引值
        cache.put(newObject, rowIndex);
        // Each of the six non-key columns is written even when null, through nativeSetNull, so a
        // value left over from an earlier row with the same id is cleared. The row key was already
        // recorded in the cache before these writes.
        String deviceLibId = newObject.realmGet$deviceLibId();
        long deviceLibIdColKey = columnInfo.deviceLibIdIndex;
        if (deviceLibId != null) {
            Table.nativeSetString(tableNativePtr, deviceLibIdColKey, rowIndex, deviceLibId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, deviceLibIdColKey, rowIndex, false);
        }
        String imgName = newObject.realmGet$imgName();
        long imgNameColKey = columnInfo.imgNameIndex;
        if (imgName != null) {
            Table.nativeSetString(tableNativePtr, imgNameColKey, rowIndex, imgName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, imgNameColKey, rowIndex, false);
        }
        String bitmapStr = newObject.realmGet$bitmapStr();
        long bitmapStrColKey = columnInfo.bitmapStrIndex;
        if (bitmapStr != null) {
            Table.nativeSetString(tableNativePtr, bitmapStrColKey, rowIndex, bitmapStr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, bitmapStrColKey, rowIndex, false);
        }
        Date createdatetime = newObject.realmGet$createdatetime();
        long createdatetimeColKey = columnInfo.createdatetimeIndex;
        if (createdatetime != null) {
            // Dates are stored as getTime(), the milliseconds since the epoch. For example, new
            // Date(1000) is written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, createdatetimeColKey, rowIndex, createdatetime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, createdatetimeColKey, rowIndex, false);
        }
        String imgType = newObject.realmGet$imgType();
        long imgTypeColKey = columnInfo.imgTypeIndex;
        if (imgType != null) {
            Table.nativeSetString(tableNativePtr, imgTypeColKey, rowIndex, imgType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, imgTypeColKey, rowIndex, false);
        }
        String isSceeshot = newObject.realmGet$isSceeshot();
        long isSceeshotColKey = columnInfo.isSceeshotIndex;
        if (isSceeshot != null) {
            Table.nativeSetString(tableNativePtr, isSceeshotColKey, rowIndex, isSceeshot, false);
        } else {
            Table.nativeSetNull(tableNativePtr, isSceeshotColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * 执行列表对象数据插入
     * @param realm 数据表操作的realm
     * @param newObjectList 待插入数据对象集合
     * @param cache 负责按序rowKey记录相关data数据
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> newObjectList, Map<RealmModel,Long> cache) {
        // The table, its native pointer and the column info are looked up once before the loop and
        // reused for every element. Each element is cast to ScreenshotsObject, so any other model
        // type in the iterator throws ClassCastException.
        Table table = realm.y0(ScreenshotsObject.class); // 获得当前表处理实例对象
        long tableNativePtr = table.getNativePtr(); // 获得当前table的NativePtr值
        a_2 columnInfo = (a_2) realm.E().f(ScreenshotsObject.class);
        long pkColumnKey = columnInfo.idIndex; // 获得当前主键对应的列索引值
        while (newObjectList.hasNext()) {
            ScreenshotsObject newObject;
            newObject = (ScreenshotsObject) newObjectList.next();
            // Objects already in the cache are skipped, so a duplicate in the iterator, or an
            // object placed in the cache earlier in the same operation, is written only once.
            if (cache.containsKey(newObject)) {
                continue;
            }

            // A managed, unfrozen object from a realm with the same D() string is recorded with
            // its existing row key and not written again.
            if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) newObject;
                if (objectProxy.a().f() != null && objectProxy.a().f().D().equals(realm.D())) {
                    cache.put(newObject, objectProxy.a().g().K());
                    continue;
                }
            }

            String pkColumnKeyId = newObject.realmGet$id(); // 获得待插入对象的主键值
            long rowIndex;
            if (pkColumnKeyId == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey); // -1表示数据不存在, 否则返回已存在数据的行索引值
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, pkColumnKeyId); // -1表示数据不存在, 否则返回已存在数据的行索引值
            }
            if (rowIndex == -1L) { // 在当前主键值对应不存在的情况下, 执行数据添加
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, pkColumnKeyId);
            }
            // From here on the loop body is the same per-row write as insertObject: find or create
            // the row by primary key, record its key, then set all six non-key columns, null
            // included.
            cache.put(newObject, rowIndex);
            String deviceLibId = newObject.realmGet$deviceLibId();
            long deviceLibIdColKey = columnInfo.deviceLibIdIndex;
            if (deviceLibId != null) {
                Table.nativeSetString(tableNativePtr, deviceLibIdColKey, rowIndex, deviceLibId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, deviceLibIdColKey, rowIndex, false);
            }
            String imgName = newObject.realmGet$imgName();
            long imgNameColKey = columnInfo.imgNameIndex;
            if (imgName != null) {
                Table.nativeSetString(tableNativePtr, imgNameColKey, rowIndex, imgName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, imgNameColKey, rowIndex, false);
            }
            String bitmapStr = newObject.realmGet$bitmapStr();
            long bitmapStrColKey = columnInfo.bitmapStrIndex;
            if (bitmapStr != null) {
                Table.nativeSetString(tableNativePtr, bitmapStrColKey, rowIndex, bitmapStr, false);
            } else {
                Table.nativeSetNull(tableNativePtr, bitmapStrColKey, rowIndex, false);
            }
            Date createdatetime = newObject.realmGet$createdatetime();
            long createdatetimeColKey = columnInfo.createdatetimeIndex;
            if (createdatetime != null) {
                Table.nativeSetTimestamp(tableNativePtr, createdatetimeColKey, rowIndex, createdatetime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, createdatetimeColKey, rowIndex, false);
            }
            String imgType = newObject.realmGet$imgType();
            long imgTypeColKey = columnInfo.imgTypeIndex;
            if (imgType != null) {
                Table.nativeSetString(tableNativePtr, imgTypeColKey, rowIndex, imgType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, imgTypeColKey, rowIndex, false);
            }
            String isSceeshot = newObject.realmGet$isSceeshot();
            long isSceeshotColKey = columnInfo.isSceeshotIndex;
            if (isSceeshot != null) {
                Table.nativeSetString(tableNativePtr, isSceeshotColKey, rowIndex, isSceeshot, false);
            } else {
                Table.nativeSetNull(tableNativePtr, isSceeshotColKey, rowIndex, false);
            }
        }
    }

    /**
     * 返回该对象各字段值的字符串表示
     */
    @Override
    public String toString() {
        // An object that fails isValid is rendered as a fixed text before any getter runs.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output has the form ScreenshotsObject = proxy[{id:a},{deviceLibId:null},...]. String
        // concatenation prints null fields as the word null, and the Date field uses
        // Date.toString.
        StringBuilder stringBuilder = new StringBuilder("ScreenshotsObject");
        stringBuilder.append(" = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id");
        stringBuilder.append(":");
        stringBuilder.append(
                "" + realmGet$id() + "");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("deviceLibId");
        stringBuilder.append(":");
        stringBuilder.append(
                "" + realmGet$deviceLibId() + "");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("imgName");
        stringBuilder.append(":");
        stringBuilder.append(
                "" + realmGet$imgName() + "");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("bitmapStr");
        stringBuilder.append(":");
        stringBuilder.append(
                "" + realmGet$bitmapStr() + "");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("createdatetime");
        stringBuilder.append(":");
        stringBuilder.append(
                "" + realmGet$createdatetime() + "");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("imgType");
        stringBuilder.append(":");
        stringBuilder.append(
                "" + realmGet$imgType() + "");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isSceeshot");
        stringBuilder.append(":");
        stringBuilder.append(
                "" + realmGet$isSceeshot() + "");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public int hashCode() {
        // Hashes the same three values equals compares last (realm D() string, table q() name and
        // row key), so equal proxies get equal hashes.
        final String x1 = this.proxyState.f().D();
        final String x2 = this.proxyState.g().j().q();
        final long x3 = this.proxyState.g().K();
        int result = 17;
        result = 31 * result + (x1 != null ? x1.hashCode() : 0);
        result = 31 * result + (x2 != null ? x2.hashCode() : 0);
        // Folds the 64-bit row key into an int by XORing its high and low halves. For example, key
        // 1 contributes 1 and key 2^32 also contributes 1.
        result = 31 * result + (int) (x3 ^ (x3 >>> 32));
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null) { return false; }
        // Needs exactly this class, not a subclass or a plain ScreenshotsObject, so an unmanaged
        // copy with identical field values never equals the proxy.
        if (g2.class != o.getClass()) { return false; }
        final g2 obj1 = (g2) o;
        BaseRealm realm = this.proxyState.f();
        BaseRealm realm2 = obj1.proxyState.f();
        final String name1 = realm.D();
        final String name2 = realm2.D();
        if (name1 != null ? !name1.equals(name2) : name2 != null) { return false; }
        // Besides the realm's D() string, the M() results and the version IDs must match. Proxies
        // on the same row seen at different versions are therefore unequal.
        if (realm.M() != realm2.M()) { return false; }
        if (!realm.f.getVersionID().equals(realm2.f.getVersionID())) {
            return false;
        }
        final String tableName1 = this.proxyState.g().j().q();
        final String tableName2 = obj1.proxyState.g().j().q();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) { return false; }
        // Last, the table q() names and the row keys K() must match, so two proxies are equal only
        // when every check above passed and they address the same row.
        return this.proxyState.g().K() == obj1.proxyState.g().K(); // 判断是否指向同一行
    }
}
