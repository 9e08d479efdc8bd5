/*
 * Maps MeasureObject values onto the rows of the Realm table "MeasureObject", which has 26
 * columns, two of them link lists to MeasureCell and DepthFloat rows. Column keys are resolved by
 * name into an a_2 holder, and the schema is built once into f. An instance of c2 is bound to one
 * row through its proxy state c, and its accessors read and write that row. The static methods
 * move data in three directions: d, c and l copy an unmanaged object into a Realm, creating a row
 * or updating the row with the same id; i and j write objects straight through native table calls;
 * f builds an unmanaged copy down to a depth limit. Rows are bound to new proxies through the
 * per-thread BaseRealm.objectContext, which must be set before new c2() runs and cleared
 * afterwards, because realm$injectObjectContext reads it.
 */
package io.realm;

import com.lantevik.app.measurecontrol.ui.m.DepthFloat;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

import io.realm.exceptions.RealmException;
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
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Row-backed MeasureObject whose realmGet$/realmSet$ accessors are overridden, so reads and writes
 * act on the row held in c rather than on plain Java fields.
 */
public class c2 extends MeasureObject
    implements RealmObjectProxy, d2 {

    /**
     * Column key table for MeasureObject, with one long key per property looked up by column name
     * in the object schema.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Fields e through D hold the keys for latitude through resistivity, in the same order as
         * the addColumnDetails calls below; l is the key of the primary key column id, and j and k
         * are the keys of the two link-list columns.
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
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;
        long v;
        long w;
        long x;
        long y;
        long z;
        long A;
        long B;
        long C;
        long D;

        a_2(OsSchemaInfo schemaInfo) {
            // 26 matches the number of addColumnDetails calls that follow and the property count
            // given to the builder in g(), so a new property means raising all of these together.
            super(26);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MeasureObject");
            // Both name arguments are the same here; each call returns the key that later getters
            // and setters pass to the row, so a misspelled name leaves the field pointing at the
            // wrong column or fails the lookup.
            this.e = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.f = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.g = addColumnDetails("data", "data", objectSchemaInfo);
            this.h = addColumnDetails("yStart", "yStart", objectSchemaInfo);
            this.i = addColumnDetails("yEnd", "yEnd", objectSchemaInfo);
            this.j = addColumnDetails("cells", "cells", objectSchemaInfo);
            this.k = addColumnDetails("depth", "depth", objectSchemaInfo);
            this.l = addColumnDetails("id", "id", objectSchemaInfo);
            this.m = addColumnDetails("name", "name", objectSchemaInfo);
            this.n = addColumnDetails("mn_space", "mn_space", objectSchemaInfo);
            this.o = addColumnDetails("offset_point", "offset_point", objectSchemaInfo);
            this.p = addColumnDetails("remark", "remark", objectSchemaInfo);
            this.q = addColumnDetails("fileState", "fileState", objectSchemaInfo);
            this.r = addColumnDetails("createdatetime", "createdatetime", objectSchemaInfo);
            this.s = addColumnDetails("lastUpdateTime", "lastUpdateTime", objectSchemaInfo);
            this.t = addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            this.u = addColumnDetails("libId", "libId", objectSchemaInfo);
            this.v = addColumnDetails("deviceLibId", "deviceLibId", objectSchemaInfo);
            this.w = addColumnDetails("selectmodel", "selectmodel", objectSchemaInfo);
            this.x = addColumnDetails("selectchancel", "selectchancel", objectSchemaInfo);
            this.y = addColumnDetails("selectSampleMethod", "selectSampleMethod", objectSchemaInfo);
            this.z = addColumnDetails("selectADTime", "selectADTime", objectSchemaInfo);
            this.A = addColumnDetails("measureType", "measureType", objectSchemaInfo);
            this.B = addColumnDetails("hasPic", "hasPic", objectSchemaInfo);
            this.C = addColumnDetails("sample", "sample", objectSchemaInfo);
            this.D = addColumnDetails("resistivity", "resistivity", objectSchemaInfo);
        }

        /**
         * Copies every key from one a_2 into another; both arguments are cast to a_2, so passing
         * column info of any other class throws ClassCastException, and a new column field must
         * also be copied here or it keeps its old key.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.e = src1.e;
            dst1.f = src1.f;
            dst1.g = src1.g;
            dst1.h = src1.h;
            dst1.i = src1.i;
            dst1.j = src1.j;
            dst1.k = src1.k;
            dst1.l = src1.l;
            dst1.m = src1.m;
            dst1.n = src1.n;
            dst1.o = src1.o;
            dst1.p = src1.p;
            dst1.q = src1.q;
            dst1.r = src1.r;
            dst1.s = src1.s;
            dst1.t = src1.t;
            dst1.u = src1.u;
            dst1.v = src1.v;
            dst1.w = src1.w;
            dst1.x = src1.x;
            dst1.y = src1.y;
            dst1.z = src1.z;
            dst1.A = src1.A;
            dst1.B = src1.B;
            dst1.C = src1.C;
            dst1.D = src1.D;
        }
    }

    /**
     * Built once when the class is initialised and handed out unchanged by h().
     */
    private static final OsObjectSchemaInfo f = g();

    /**
     * Column keys for this proxy, taken from the thread's object context in
     * realm$injectObjectContext; every accessor indexes the row with them.
     */
    private a_2 b;
    /**
     * Holds the realm, the bound row, the acceptDefaultValue flag and the excluded field names; it
     * stays null until realm$injectObjectContext runs, and a non-null value makes that method
     * return early, so it is filled once.
     */
    private ProxyState<MeasureObject> c;
    /**
     * Managed list for cells, created on the first realmGet$cells call and returned on later calls
     * without rebuilding it.
     */
    private RealmList<MeasureCell> d;
    /**
     * Managed list for depth, cached in the same way as d.
     */
    private RealmList<DepthFloat> e;

    /**
     * Dereferences c straight away, so realm$injectObjectContext must already have filled it; d
     * and k make sure of that by setting BaseRealm.objectContext before calling new c2().
     */
    c2() {
        // After this call, setters take the validity-checked write path instead of the
        // construction-time branch that writes defaults.
        c.setConstructionFinished();
    }

    /**
     * Once construction is finished, the setter checks the realm and writes to the row. During
     * construction it writes only when c accepts default values, going through the table, and
     * otherwise the value is dropped; most setters below follow this same two-branch shape.
     */
    @Override
    public void realmSet$latitude(double value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setDouble(b.e, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            // The trailing true flags this table write as a default value, which the plain row
            // setter in the other branch does not do.
            row.getTable().setDouble(b.e, row.getObjectKey(), value, true);
        }
    }

    /**
     * checkIfValid runs before the row is touched, so a read on a closed or invalid realm throws
     * there instead of reading a stale row.
     */
    @Override
    public double realmGet$latitude() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getDouble(b.e);
    }

    @Override
    public void realmSet$longitude(double value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setDouble(b.f, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setDouble(b.f, row.getObjectKey(), value, true);
        }
    }

    @Override
    public double realmGet$longitude() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getDouble(b.f);
    }

    /**
     * data is nullable in g() (its last flag is false), so a null value becomes setNull instead of
     * being passed to setString.
     */
    @Override
    public void realmSet$data(String value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            if (value == null) {
                c.getRow$realm().setNull(b.g);
            } else {
                c.getRow$realm().setString(b.g, value);
            }
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            if (value == null) {
                row.getTable().setNull(b.g, row.getObjectKey(), true);
            } else {
                row.getTable().setString(b.g, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public String realmGet$data() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getString(b.g);
    }

    /**
     * The int is widened to the long that integer columns store; every int value fits, so no range
     * check is needed.
     */
    @Override
    public void realmSet$yStart(int value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setLong(b.h, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setLong(b.h, row.getObjectKey(), value, true);
        }
    }

    /**
     * The stored long is narrowed back to int, and a value written by other means outside the int
     * range loses its high bits: 4294967297 (2^32 + 1) reads back as 1.
     */
    @Override
    public int realmGet$yStart() {
        c.getRealm$realm().checkIfValid();
        return (int) c.getRow$realm().getLong(b.h);
    }

    @Override
    public void realmSet$yEnd(int value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setLong(b.i, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setLong(b.i, row.getObjectKey(), value, true);
        }
    }

    @Override
    public int realmGet$yEnd() {
        c.getRealm$realm().checkIfValid();
        return (int) c.getRow$realm().getLong(b.i);
    }

    /**
     * Wraps the OsList of column j once and caches it in d, so every caller gets the same
     * RealmList instance, which tracks the row's live list.
     */
    @Override
    public RealmList<MeasureCell> realmGet$cells() {
        c.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (d != null) {
            return d;
        } else {
            OsList osList = c.getRow$realm().getModelList(b.j);
            d = new RealmList<MeasureCell>(MeasureCell.class, osList, c.getRealm$realm());
            return d;
        }
    }

    /**
     * During construction the setter returns early when defaults are not accepted or when "cells"
     * is excluded. An unmanaged list is rebuilt first, keeping null and managed items and
     * replacing each unmanaged item with realm.copyToRealm(item). In both modes the row's list is
     * then overwritten with the object keys of the items.
     */
    @Override
    public void realmSet$cells(RealmList<MeasureCell> value) {
        if (c.isUnderConstruction()) {
            if (!c.getAcceptDefaultValue$realm()) {
                return;
            }
            if (c.getExcludeFields$realm().contains("cells")) {
                return;
            }
            // True only for a non-null list that is not managed yet; its items must become managed
            // before their row keys can be stored in the link list.
            boolean changeToUnmanaged = value != null && !value.isManaged();
            if (changeToUnmanaged) {
                Realm realm = (Realm) c.getRealm$realm();
                RealmList<MeasureCell> original = value;
                value = new RealmList<>();
                for (MeasureCell item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // copyToRealm gives back a managed copy, and that copy is what gets
                        // linked, not the caller's unmanaged item.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        // Reached after construction, and also during construction once the checks above have
        // passed and the list has been prepared.
        c.getRealm$realm().checkIfValid();
        OsList cellsOsList = c.getRow$realm().getModelList(b.j);
        // For lists of equal length, set each element directly.
        if (value != null && value.size() == cellsOsList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MeasureCell linkedObject = value.get(i);
                // Validates each item before the cast to RealmObjectProxy reads its row's object
                // key.
                c.checkValidObject(linkedObject);
                cellsOsList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // The list is cleared before the null check, so setting null leaves the row with an
            // empty cells list.
            cellsOsList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MeasureCell linkedObject = value.get(i);
                c.checkValidObject(linkedObject);
                cellsOsList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same caching scheme as realmGet$cells, using column k and field e.
     */
    @Override
    public RealmList<DepthFloat> realmGet$depth() {
        c.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (e != null) {
            return e;
        } else {
            OsList osList = c.getRow$realm().getModelList(b.k);
            e = new RealmList<DepthFloat>(DepthFloat.class, osList, c.getRealm$realm());
            return e;
        }
    }

    /**
     * Same flow as realmSet$cells, with "depth" as the excluded-field name and column k as the
     * target list.
     */
    @Override
    public void realmSet$depth(RealmList<DepthFloat> value) {
        if (c.isUnderConstruction()) {
            if (!c.getAcceptDefaultValue$realm()) {
                return;
            }
            // An excluded field keeps whatever the row already holds; it is not cleared.
            if (c.getExcludeFields$realm().contains("depth")) {
                return;
            }
            boolean changeToUnmanaged = value != null && !value.isManaged();
            if (changeToUnmanaged) {
                Realm realm = (Realm) c.getRealm$realm();
                RealmList<DepthFloat> original = value;
                value = new RealmList<>();
                for (DepthFloat item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        c.getRealm$realm().checkIfValid();
        OsList depthOsList = c.getRow$realm().getModelList(b.k);
        // For lists of equal length, set each element directly.
        if (value != null && value.size() == depthOsList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DepthFloat linkedObject = value.get(i);
                c.checkValidObject(linkedObject);
                depthOsList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // As with cells, a null value empties the stored depth list.
            depthOsList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DepthFloat linkedObject = value.get(i);
                c.checkValidObject(linkedObject);
                depthOsList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public String realmGet$id() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getString(b.l);
    }

    /**
     * During construction the value is ignored, even when defaults are accepted, because the id is
     * already fixed when the row is created; after construction every call throws RealmException
     * once the realm check passes.
     */
    @Override
    public void realmSet$id(String value) {
        if (c.isUnderConstruction()) {
            return;
        }
        c.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getString(b.m);
    }

    /**
     * name is nullable, so null is stored as a null column value in both branches.
     */
    @Override
    public void realmSet$name(String value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            if (value == null) {
                c.getRow$realm().setNull(b.m);
            } else {
                c.getRow$realm().setString(b.m, value);
            }
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            if (value == null) {
                row.getTable().setNull(b.m, row.getObjectKey(), true);
            } else {
                row.getTable().setString(b.m, row.getObjectKey(), value, true);
            }
        }
    }

    /**
     * Reads the float column mn_space; the realm check runs first, as in every getter here.
     */
    @Override
    public float realmGet$mn_space() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getFloat(b.n);
    }

    @Override
    public void realmSet$mn_space(float value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setFloat(b.n, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setFloat(b.n, row.getObjectKey(), value, true);
        }
    }

    /**
     * Same int narrowing from the stored long as realmGet$yStart.
     */
    @Override
    public int realmGet$offset_point() {
        c.getRealm$realm().checkIfValid();
        return (int) c.getRow$realm().getLong(b.o);
    }

    @Override
    public void realmSet$offset_point(int value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setLong(b.o, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setLong(b.o, row.getObjectKey(), value, true);
        }
    }

    /**
     * remark is a nullable string column and may return null.
     */
    @Override
    public String realmGet$remark() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getString(b.p);
    }

    /**
     * Same null handling as realmSet$name, applied to column p.
     */
    @Override
    public void realmSet$remark(String value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            if (value == null) {
                c.getRow$realm().setNull(b.p);
            } else {
                c.getRow$realm().setString(b.p, value);
            }
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            if (value == null) {
                row.getTable().setNull(b.p, row.getObjectKey(), true);
            } else {
                row.getTable().setString(b.p, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public String realmGet$fileState() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getString(b.q);
    }

    /**
     * Same null handling as realmSet$name, applied to column q.
     */
    @Override
    public void realmSet$fileState(String value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            if (value == null) {
                c.getRow$realm().setNull(b.q);
            } else {
                c.getRow$realm().setString(b.q, value);
            }
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            if (value == null) {
                row.getTable().setNull(b.q, row.getObjectKey(), true);
            } else {
                row.getTable().setString(b.q, row.getObjectKey(), value, true);
            }
        }
    }

    /**
     * The null check comes first so that a missing date is returned as null rather than read as a
     * timestamp.
     */
    @Override
    public Date realmGet$createdatetime() {
        c.getRealm$realm().checkIfValid();
        if (c.getRow$realm().isNull(b.r)) {
            return null;
        }
        return c.getRow$realm().getDate(b.r);
    }

    /**
     * Both date columns are nullable in g(), so null is written with setNull and any other value
     * with setDate.
     */
    @Override
    public void realmSet$createdatetime(Date value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            if (value == null) {
                c.getRow$realm().setNull(b.r);
            } else {
                c.getRow$realm().setDate(b.r, value);
            }
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            if (value == null) {
                row.getTable().setNull(b.r, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(b.r, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public Date realmGet$lastUpdateTime() {
        c.getRealm$realm().checkIfValid();
        if (c.getRow$realm().isNull(b.s)) {
            return null;
        }
        return c.getRow$realm().getDate(b.s);
    }

    /**
     * Same pattern as realmSet$createdatetime, applied to column s.
     */
    @Override
    public void realmSet$lastUpdateTime(Date value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            if (value == null) {
                c.getRow$realm().setNull(b.s);
            } else {
                c.getRow$realm().setDate(b.s, value);
            }
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            if (value == null) {
                row.getTable().setNull(b.s, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(b.s, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public String realmGet$deviceId() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getString(b.t);
    }

    /**
     * deviceId is required in g(), so null throws IllegalArgumentException in both branches.
     * During construction with defaults not accepted, neither branch runs and a null value is
     * ignored without an error.
     */
    @Override
    public void realmSet$deviceId(String value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deviceId' to null.");
            }
            c.getRow$realm().setString(b.t, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deviceId' to null.");
            }
            row.getTable().setString(b.t, row.getObjectKey(), value, true);
        }
    }

    @Override
    public String realmGet$libId() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getString(b.u);
    }

    /**
     * libId is nullable, so this follows the same pattern as realmSet$name.
     */
    @Override
    public void realmSet$libId(String value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            if (value == null) {
                c.getRow$realm().setNull(b.u);
            } else {
                c.getRow$realm().setString(b.u, value);
            }
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            if (value == null) {
                row.getTable().setNull(b.u, row.getObjectKey(), true);
            } else {
                row.getTable().setString(b.u, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public String realmGet$deviceLibId() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getString(b.v);
    }

    /**
     * deviceLibId is nullable and follows the same pattern as realmSet$name.
     */
    @Override
    public void realmSet$deviceLibId(String value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            if (value == null) {
                c.getRow$realm().setNull(b.v);
            } else {
                c.getRow$realm().setString(b.v, value);
            }
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            if (value == null) {
                row.getTable().setNull(b.v, row.getObjectKey(), true);
            } else {
                row.getTable().setString(b.v, row.getObjectKey(), value, true);
            }
        }
    }

    /**
     * The cast keeps only the low 8 bits of the stored long: a stored 200 reads back as -56,
     * although values written through the setter below round-trip unchanged.
     */
    @Override
    public byte realmGet$selectmodel() {
        c.getRealm$realm().checkIfValid();
        return (byte) c.getRow$realm().getLong(b.w);
    }

    /**
     * The byte is sign-extended when it becomes a long, so -1 is stored as -1 and not as 255.
     */
    @Override
    public void realmSet$selectmodel(byte value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setLong(b.w, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setLong(b.w, row.getObjectKey(), value, true);
        }
    }

    /**
     * Same byte narrowing as realmGet$selectmodel, on column x.
     */
    @Override
    public byte realmGet$selectchancel() {
        c.getRealm$realm().checkIfValid();
        return (byte) c.getRow$realm().getLong(b.x);
    }

    @Override
    public void realmSet$selectchancel(byte value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setLong(b.x, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setLong(b.x, row.getObjectKey(), value, true);
        }
    }

    /**
     * Same byte narrowing as realmGet$selectmodel, on column y.
     */
    @Override
    public byte realmGet$selectSampleMethod() {
        c.getRealm$realm().checkIfValid();
        return (byte) c.getRow$realm().getLong(b.y);
    }

    @Override
    public void realmSet$selectSampleMethod(byte value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setLong(b.y, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setLong(b.y, row.getObjectKey(), value, true);
        }
    }

    /**
     * selectADTime is stored as a long column and narrowed to int on read.
     */
    @Override
    public int realmGet$selectADTime() {
        c.getRealm$realm().checkIfValid();
        return (int) c.getRow$realm().getLong(b.z);
    }

    @Override
    public void realmSet$selectADTime(int value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setLong(b.z, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setLong(b.z, row.getObjectKey(), value, true);
        }
    }

    /**
     * Same int narrowing as realmGet$yStart, on column A.
     */
    @Override
    public int realmGet$measureType() {
        c.getRealm$realm().checkIfValid();
        return (int) c.getRow$realm().getLong(b.A);
    }

    @Override
    public void realmSet$measureType(int value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setLong(b.A, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setLong(b.A, row.getObjectKey(), value, true);
        }
    }

    /**
     * Boolean columns are read directly with no conversion.
     */
    @Override
    public boolean realmGet$hasPic() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getBoolean(b.B);
    }

    @Override
    public void realmSet$hasPic(boolean value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setBoolean(b.B, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setBoolean(b.B, row.getObjectKey(), value, true);
        }
    }

    @Override
    public boolean realmGet$sample() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getBoolean(b.C);
    }

    @Override
    public void realmSet$sample(boolean value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setBoolean(b.C, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setBoolean(b.C, row.getObjectKey(), value, true);
        }
    }

    /**
     * Float column read with no conversion.
     */
    @Override
    public float realmGet$resistivity() {
        c.getRealm$realm().checkIfValid();
        return c.getRow$realm().getFloat(b.D);
    }

    @Override
    public void realmSet$resistivity(float value) {
        if (!c.isUnderConstruction()) {
            c.getRealm$realm().checkIfValid();
            c.getRow$realm().setFloat(b.D, value);
        } else if (c.getAcceptDefaultValue$realm()) {
            Row row = c.getRow$realm();
            row.getTable().setFloat(b.D, row.getObjectKey(), value, true);
        }
    }

    /**
     * Builds the schema for class "MeasureObject": 26 persisted and 0 computed properties, each
     * given an internal name, a type and three flags. The first flag marks the primary key and is
     * set only for id. The last flag is set for the primitive columns and for deviceId, marking
     * them required, which matches the setter that rejects a null deviceId.
     */
    private static OsObjectSchemaInfo g() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MeasureObject", false, 26, 0);
        builder.addPersistedProperty("", "latitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "longitude", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "data", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "yStart", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "yEnd", RealmFieldType.INTEGER, false, false, true);
        // Link lists are declared with the class names of their targets instead of a nullability
        // flag; their column keys end up in j and k.
        builder.addPersistedLinkProperty("", "cells", RealmFieldType.LIST, "MeasureCell");
        builder.addPersistedLinkProperty("", "depth", RealmFieldType.LIST, "DepthFloat");
        // id is a string primary key whose required flag is false, so a null id is allowed; d and
        // i look it up with findFirstNull in that case.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mn_space", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("", "offset_point", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "remark", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "fileState", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "createdatetime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "lastUpdateTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "deviceId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "libId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "deviceLibId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "selectmodel", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "selectchancel", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "selectSampleMethod", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "selectADTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "measureType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "hasPic", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "sample", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "resistivity", RealmFieldType.FLOAT, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once in f, so repeated calls cost nothing.
     */
    public static OsObjectSchemaInfo h() {
        return f;
    }

    /**
     * Creates a new key table on each call by resolving names against the given schema.
     */
    public static a_2 e(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Entry point for copying one object into realm, choosing between updating an existing row and
     * creating a new one. A live managed object of another thread's realm is rejected. An object
     * already managed by a realm with the same path is returned as it is, and an object already in
     * cache returns its proxy. With update set, the row is searched by id: a hit binds a proxy to
     * it and hands off to l, and a miss falls through to c.
     */
    public static MeasureObject d(Realm realm, a_2 columnInfo, MeasureObject object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId
        ) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object is already stored in this Realm, so nothing is copied
        // and no row is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Looking in the cache stops shared or cyclic references from creating a second row for
        // the same source object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MeasureObject) cachedRealmObject;
        }

        c2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MeasureObject.class);
            long pkColumnIndex = columnInfo.l;
            long rowIndex = Table.NO_MATCH;
            String value = object.realmGet$id();
            if (value == null) {
                // A null id is matched against the row whose primary key is null, and that row is
                // updated if it exists.
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The context must hold the row and column info before new c2(), because
                    // realm$injectObjectContext reads them; the finally block clears it even if
                    // construction throws, so the next proxy on this thread cannot pick up this
                    // row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new c2();
                    // The proxy is cached before l copies the lists, so a child that links back to
                    // this object resolves to this proxy instead of being copied again.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this id, so the object is created instead, while update is still
                // passed to c so that linked objects can be matched by their own keys.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return l(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return c(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject in one builder step, with all scalar columns including the
     * id. It then fills both link lists, reusing cached proxies and copying other items through
     * w1.d or o1.d with the same update flag. The proxy is cached as soon as the row exists.
     */
    public static MeasureObject c(Realm realm, a_2 columnInfo, MeasureObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MeasureObject) cachedRealmObject;
        }

        Table table = realm.getTable(MeasureObject.class);
        // Collects the column values and writes them together in createNewObject, so the row is
        // never seen half-filled.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addDouble(columnInfo.e, newObject.realmGet$latitude());
        builder.addDouble(columnInfo.f, newObject.realmGet$longitude());
        builder.addString(columnInfo.g, newObject.realmGet$data());
        builder.addInteger(columnInfo.h, newObject.realmGet$yStart());
        builder.addInteger(columnInfo.i, newObject.realmGet$yEnd());
        builder.addString(columnInfo.l, newObject.realmGet$id());
        builder.addString(columnInfo.m, newObject.realmGet$name());
        builder.addFloat(columnInfo.n, newObject.realmGet$mn_space());
        builder.addInteger(columnInfo.o, newObject.realmGet$offset_point());
        builder.addString(columnInfo.p, newObject.realmGet$remark());
        builder.addString(columnInfo.q, newObject.realmGet$fileState());
        builder.addDate(columnInfo.r, newObject.realmGet$createdatetime());
        builder.addDate(columnInfo.s, newObject.realmGet$lastUpdateTime());
        builder.addString(columnInfo.t, newObject.realmGet$deviceId());
        builder.addString(columnInfo.u, newObject.realmGet$libId());
        builder.addString(columnInfo.v, newObject.realmGet$deviceLibId());
        builder.addInteger(columnInfo.w, newObject.realmGet$selectmodel());
        builder.addInteger(columnInfo.x, newObject.realmGet$selectchancel());
        builder.addInteger(columnInfo.y, newObject.realmGet$selectSampleMethod());
        builder.addInteger(columnInfo.z, newObject.realmGet$selectADTime());
        builder.addInteger(columnInfo.A, newObject.realmGet$measureType());
        builder.addBoolean(columnInfo.B, newObject.realmGet$hasPic());
        builder.addBoolean(columnInfo.C, newObject.realmGet$sample());
        builder.addFloat(columnInfo.D, newObject.realmGet$resistivity());

        // k binds a fresh proxy to the row that createNewObject returned.
        c2 realmObject = k(realm, builder.createNewObject());
        // Cached before the lists are walked, so an item that refers back to newObject gets this
        // proxy and not a second new row.
        cache.put(newObject, realmObject);

        // A null source list leaves the new row's cells list as it was created; otherwise the
        // managed list is cleared and refilled in source order.
        RealmList<MeasureCell> cellsList = newObject.realmGet$cells();
        if (cellsList != null) {
            RealmList<MeasureCell> cellsRealmList = realmObject.realmGet$cells();
            cellsRealmList.clear();
            for (int i = 0; i < cellsList.size(); i++) {
                MeasureCell item = cellsList.get(i);
                // Items copied earlier in this call, or reached through another path, are linked
                // again rather than copied twice.
                MeasureCell cache_cells = (MeasureCell) cache.get(item);
                if (cache_cells == null) {
                    cache_cells = w1.d(realm, (w1.a_2) realm.getSchema().getColumnInfo(MeasureCell.class), item, update, cache, flags);
                }
                cellsRealmList.add(cache_cells);
            }
        }

        // Same handling as cells, with o1.d copying items that are not already in the cache.
        RealmList<DepthFloat> depthList = newObject.realmGet$depth();
        if (depthList != null) {
            RealmList<DepthFloat> depthRealmList = realmObject.realmGet$depth();
            depthRealmList.clear();
            for (int i = 0; i < depthList.size(); i++) {
                DepthFloat item = depthList.get(i);
                DepthFloat cache_depth = (DepthFloat) cache.get(item);
                if (cache_depth == null) {
                    cache_depth = o1.d(realm, (o1.a_2) realm.getSchema().getColumnInfo(DepthFloat.class), item, update, cache, flags);
                }
                depthRealmList.add(cache_depth);
            }
        }
        return realmObject;
    }

    // Creates a proxy bound to the given row.
    static c2 k(BaseRealm realm, Row row) {
        // Sets the thread context with acceptDefaultValue false and no excluded fields before new
        // c2(), so the proxy injects this realm, row and column info, then clears it for the next
        // binding.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MeasureObject.class), false, Collections.<String> emptyList());
        c2 proxy = new c2();
        objectContext.clear();
        return proxy;
    }

    /**
     * Writes one object and returns its row's object key. An object already managed by this same
     * Realm returns its existing key at once. Otherwise the row is found by id, or created with
     * that id when absent, so the method acts as insert or update. Columns are written through
     * native calls whose final false flag means no default-value write, and the two lists are
     * rebuilt from the object's lists. The cache maps each object handled so far to its key, for
     * this call and for the w1.i and o1.i calls it makes for linked items.
     */
    public static long i(Realm realm, MeasureObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())
        ) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(MeasureObject.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(MeasureObject.class);
        long pkColumnIndex = columnInfo.l;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            // A null id is matched against the row whose primary key is null, just as in d.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // A missing row is created with its primary key already set, and every column below is
            // then overwritten on it.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The key is recorded before the lists are written, so a linked item that refers back to
        // this object reuses this row.
        cache.put(object, rowIndex);
        Table.nativeSetDouble(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$latitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$longitude(), false);
        String realmGet$data = object.realmGet$data();
        if (realmGet$data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$data, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$yStart(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$yEnd(), false);

        // Opens the row's cells list directly by row key and column j, without going through a
        // proxy.
        OsList cellsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.j);
        RealmList<MeasureCell> cellsList = object.realmGet$cells();
        // Same-size lists are overwritten slot by slot; otherwise the list is cleared and
        // refilled, and a null source list leaves it empty.
        if (cellsList != null && cellsList.size() == cellsOsList.size()) {
            // Same size: overwrite each position in place.
            int objectCount = cellsList.size();
            for (int i = 0; i < objectCount; i++) {
                MeasureCell cellsItem = cellsList.get(i);
                Long cacheItemIndexcells = cache.get(cellsItem);
                if (cacheItemIndexcells == null) {
                    // Items not in the cache are written by w1.i, which returns the key that gets
                    // linked here.
                    cacheItemIndexcells = w1.i(realm, cellsItem, cache);
                }
                cellsOsList.setRow(i, cacheItemIndexcells);
            }
        } else {
            // Also runs when cellsList is null, which clears the stored links.
            cellsOsList.removeAll();
            if (cellsList != null) {
                for (MeasureCell cellsItem : cellsList) {
                    Long cacheItemIndexcells = cache.get(cellsItem);
                    if (cacheItemIndexcells == null) {
                        cacheItemIndexcells = w1.i(realm, cellsItem, cache);
                    }
                    cellsOsList.addRow(cacheItemIndexcells);
                }
            }
        }

        // Same process as the cells list, using column k and o1.i for items not yet written.
        OsList depthOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.k);
        RealmList<DepthFloat> depthList = object.realmGet$depth();
        if (depthList != null && depthList.size() == depthOsList.size()) {
            // Same size: overwrite each position in place.
            int objectCount = depthList.size();
            for (int i = 0; i < objectCount; i++) {
                DepthFloat depthItem = depthList.get(i);
                Long cacheItemIndexdepth = cache.get(depthItem);
                if (cacheItemIndexdepth == null) {
                    cacheItemIndexdepth = o1.i(realm, depthItem, cache);
                }
                depthOsList.setRow(i, cacheItemIndexdepth);
            }
        } else {
            depthOsList.removeAll();
            if (depthList != null) {
                for (DepthFloat depthItem : depthList) {
                    Long cacheItemIndexdepth = cache.get(depthItem);
                    if (cacheItemIndexdepth == null) {
                        cacheItemIndexdepth = o1.i(realm, depthItem, cache);
                    }
                    depthOsList.addRow(cacheItemIndexdepth);
                }
            }
        }

        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$mn_space(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$offset_point(), false);
        String realmGet$remark = object.realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String realmGet$fileState = object.realmGet$fileState();
        if (realmGet$fileState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$fileState, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        java.util.Date realmGet$createdatetime = object.realmGet$createdatetime();
        if (realmGet$createdatetime != null) {
            // Dates are stored as timestamps from getTime(), which is milliseconds since the
            // epoch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.r, rowIndex, realmGet$createdatetime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        java.util.Date realmGet$lastUpdateTime = object.realmGet$lastUpdateTime();
        if (realmGet$lastUpdateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.s, rowIndex, realmGet$lastUpdateTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        String realmGet$deviceId = object.realmGet$deviceId();
        if (realmGet$deviceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$deviceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        String realmGet$libId = object.realmGet$libId();
        if (realmGet$libId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$libId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        String realmGet$deviceLibId = object.realmGet$deviceLibId();
        if (realmGet$deviceLibId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$deviceLibId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$selectmodel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, object.realmGet$selectchancel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$selectSampleMethod(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$selectADTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.A, rowIndex, object.realmGet$measureType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$hasPic(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.C, rowIndex, object.realmGet$sample(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.D, rowIndex, object.realmGet$resistivity(), false);
        // The object key of the row found or created above.
        return rowIndex;
    }

    /**
     * Batch form of i for many objects, which looks up the table, native pointer and column info
     * once before the loop. Each object follows the same steps as i. Nothing is returned: the
     * cache ends up mapping every processed object to its row key, and objects already in it are
     * skipped.
     */
    public static void j(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MeasureObject.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.getSchema().getColumnInfo(MeasureObject.class);
        long pkColumnIndex = columnInfo.l;
        MeasureObject object = null;
        while (objects.hasNext()) {
            object = (MeasureObject) objects.next();
            // Skips objects written earlier, whether they came up twice in the iterator or were
            // already written as linked items of another object.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())
                ) {
                    // An object already managed by this Realm is recorded with its existing key,
                    // and none of its columns are rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // As in i, a missing id creates the row, so existing rows with the same id are
                // updated rather than duplicated.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetDouble(tableNativePtr, columnInfo.e, rowIndex, object.realmGet$latitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$longitude(), false);
                String realmGet$data = object.realmGet$data();
                if (realmGet$data != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$data, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$yStart(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$yEnd(), false);

                OsList cellsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.j);
                RealmList<MeasureCell> cellsList = object.realmGet$cells();
                // Same list rule as in i: same length overwrites in place, any other length or a
                // null list clears first.
                if (cellsList != null && cellsList.size() == cellsOsList.size()) {
                    // Same size: overwrite each position in place.
                    int objectCount = cellsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MeasureCell cellsItem = cellsList.get(i);
                        Long cacheItemIndexcells = cache.get(cellsItem);
                        if (cacheItemIndexcells == null) {
                            cacheItemIndexcells = w1.i(realm, cellsItem, cache);
                        }
                        cellsOsList.setRow(i, cacheItemIndexcells);
                    }
                } else {
                    cellsOsList.removeAll();
                    if (cellsList != null) {
                        for (MeasureCell cellsItem : cellsList) {
                            Long cacheItemIndexcells = cache.get(cellsItem);
                            if (cacheItemIndexcells == null) {
                                cacheItemIndexcells = w1.i(realm, cellsItem, cache);
                            }
                            cellsOsList.addRow(cacheItemIndexcells);
                        }
                    }
                }

                OsList depthOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.k);
                RealmList<DepthFloat> depthList = object.realmGet$depth();
                // Same list handling for depth, with o1.i writing items not yet in the cache.
                if (depthList != null && depthList.size() == depthOsList.size()) {
                    // Same size: overwrite each position in place.
                    int objectCount = depthList.size();
                    for (int i = 0; i < objectCount; i++) {
                        DepthFloat depthItem = depthList.get(i);
                        Long cacheItemIndexdepth = cache.get(depthItem);
                        if (cacheItemIndexdepth == null) {
                            cacheItemIndexdepth = o1.i(realm, depthItem, cache);
                        }
                        depthOsList.setRow(i, cacheItemIndexdepth);
                    }
                } else {
                    depthOsList.removeAll();
                    if (depthList != null) {
                        for (DepthFloat depthItem : depthList) {
                            Long cacheItemIndexdepth = cache.get(depthItem);
                            if (cacheItemIndexdepth == null) {
                                cacheItemIndexdepth = o1.i(realm, depthItem, cache);
                            }
                            depthOsList.addRow(cacheItemIndexdepth);
                        }
                    }
                }

                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.n, rowIndex, object.realmGet$mn_space(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.realmGet$offset_point(), false);
                String realmGet$remark = object.realmGet$remark();
                if (realmGet$remark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$remark, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                String realmGet$fileState = object.realmGet$fileState();
                if (realmGet$fileState != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$fileState, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
                java.util.Date realmGet$createdatetime = object.realmGet$createdatetime();
                if (realmGet$createdatetime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.r, rowIndex, realmGet$createdatetime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                }
                java.util.Date realmGet$lastUpdateTime = object.realmGet$lastUpdateTime();
                if (realmGet$lastUpdateTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.s, rowIndex, realmGet$lastUpdateTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                }
                String realmGet$deviceId = object.realmGet$deviceId();
                if (realmGet$deviceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$deviceId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
                }
                String realmGet$libId = object.realmGet$libId();
                if (realmGet$libId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$libId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
                }
                String realmGet$deviceLibId = object.realmGet$deviceLibId();
                if (realmGet$deviceLibId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$deviceLibId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$selectmodel(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, object.realmGet$selectchancel(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$selectSampleMethod(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$selectADTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.A, rowIndex, object.realmGet$measureType(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.B, rowIndex, object.realmGet$hasPic(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.C, rowIndex, object.realmGet$sample(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.D, rowIndex, object.realmGet$resistivity(), false);
            }
        }
    }

    /**
     * Returns an unmanaged copy of realmObject, following links down to maxDepth. It returns null
     * past that depth or for a null object. The cache maps each managed object to its copy and the
     * smallest depth it was copied at. An object reached again at the same or a greater depth
     * returns its existing copy. One reached at a smaller depth is refilled in place, so its lists
     * are copied further down. At maxDepth the lists are set to null, and below it they are filled
     * with w1.f and o1.f at currentDepth + 1.
     */
    public static MeasureObject f(MeasureObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MeasureObject unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MeasureObject();
            // The copy is cached before its fields and lists are filled, so a cycle that leads
            // back here returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MeasureObject) cachedObject.object;
            }
            unmanagedObject = (MeasureObject) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$latitude(realmObject.realmGet$latitude());
        unmanagedObject.realmSet$longitude(realmObject.realmGet$longitude());
        unmanagedObject.realmSet$data(realmObject.realmGet$data());
        unmanagedObject.realmSet$yStart(realmObject.realmGet$yStart());
        unmanagedObject.realmSet$yEnd(realmObject.realmGet$yEnd());

        // Deep copy of cells
        if (currentDepth == maxDepth) {
            // At the depth limit the lists become null, not empty, and their items are not
            // visited.
            unmanagedObject.realmSet$cells(null);
        } else {
            RealmList<MeasureCell> managedcellsList = realmObject.realmGet$cells();
            RealmList<MeasureCell> unmanagedcellsList = new RealmList<MeasureCell>();
            // The empty list is attached before it is filled, and the items are then appended in
            // the managed list's order.
            unmanagedObject.realmSet$cells(unmanagedcellsList);
            int nextDepth = currentDepth + 1;
            int size = managedcellsList.size();
            for (int i = 0; i < size; i++) {
                MeasureCell item = w1.f(managedcellsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcellsList.add(item);
            }
        }

        // Deep copy of depth
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$depth(null);
        } else {
            RealmList<DepthFloat> manageddepthList = realmObject.realmGet$depth();
            RealmList<DepthFloat> unmanageddepthList = new RealmList<DepthFloat>();
            unmanagedObject.realmSet$depth(unmanageddepthList);
            int nextDepth = currentDepth + 1;
            int size = manageddepthList.size();
            for (int i = 0; i < size; i++) {
                DepthFloat item = o1.f(manageddepthList.get(i), nextDepth, maxDepth, cache);
                unmanageddepthList.add(item);
            }
        }
        // unmanagedObject was created with new MeasureObject(), so this calls MeasureObject's own
        // setter and not this proxy's realmSet$id, which throws once construction is finished.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$mn_space(realmObject.realmGet$mn_space());
        unmanagedObject.realmSet$offset_point(realmObject.realmGet$offset_point());
        unmanagedObject.realmSet$remark(realmObject.realmGet$remark());
        unmanagedObject.realmSet$fileState(realmObject.realmGet$fileState());
        unmanagedObject.realmSet$createdatetime(realmObject.realmGet$createdatetime());
        unmanagedObject.realmSet$lastUpdateTime(realmObject.realmGet$lastUpdateTime());
        unmanagedObject.realmSet$deviceId(realmObject.realmGet$deviceId());
        unmanagedObject.realmSet$libId(realmObject.realmGet$libId());
        unmanagedObject.realmSet$deviceLibId(realmObject.realmGet$deviceLibId());
        unmanagedObject.realmSet$selectmodel(realmObject.realmGet$selectmodel());
        unmanagedObject.realmSet$selectchancel(realmObject.realmGet$selectchancel());
        unmanagedObject.realmSet$selectSampleMethod(realmObject.realmGet$selectSampleMethod());
        unmanagedObject.realmSet$selectADTime(realmObject.realmGet$selectADTime());
        unmanagedObject.realmSet$measureType(realmObject.realmGet$measureType());
        unmanagedObject.realmSet$hasPic(realmObject.realmGet$hasPic());
        unmanagedObject.realmSet$sample(realmObject.realmGet$sample());
        unmanagedObject.realmSet$resistivity(realmObject.realmGet$resistivity());
        return unmanagedObject;
    }

    /**
     * Overwrites the row already bound to realmObject with every value from newObject, including
     * id, and returns realmObject. List items come from the cache or are copied through w1.d and
     * o1.d with update set to true, so linked objects are also matched by key. A null source list
     * is written as an empty list, which removes all existing links.
     */
    static MeasureObject l(Realm realm, a_2 columnInfo, MeasureObject realmObject, MeasureObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(MeasureObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addDouble(columnInfo.e, newObject.realmGet$latitude());
        builder.addDouble(columnInfo.f, newObject.realmGet$longitude());
        builder.addString(columnInfo.g, newObject.realmGet$data());
        builder.addInteger(columnInfo.h, newObject.realmGet$yStart());
        builder.addInteger(columnInfo.i, newObject.realmGet$yEnd());

        RealmList<MeasureCell> cellsList = newObject.realmGet$cells();
        if (cellsList != null) {
            RealmList<MeasureCell> cellsManagedCopy = new RealmList<MeasureCell>();
            for (int i = 0; i < cellsList.size(); i++) {
                MeasureCell cellsItem = cellsList.get(i);
                MeasureCell cache_cells = (MeasureCell) cache.get(cellsItem);
                if (cache_cells != null) {
                    cellsManagedCopy.add(cache_cells);
                } else {
                    cellsManagedCopy.add(w1.d(realm, (w1.a_2) realm.getSchema().getColumnInfo(MeasureCell.class), cellsItem, true, cache, flags));
                }
            }
            // The managed copy replaces the stored list as a whole, so items not in newObject's
            // list are no longer linked.
            builder.addObjectList(columnInfo.j, cellsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.j, new RealmList<MeasureCell>());
        }

        RealmList<DepthFloat> depthList = newObject.realmGet$depth();
        if (depthList != null) {
            RealmList<DepthFloat> depthManagedCopy = new RealmList<DepthFloat>();
            for (int i = 0; i < depthList.size(); i++) {
                DepthFloat depthItem = depthList.get(i);
                DepthFloat cache_depth = (DepthFloat) cache.get(depthItem);
                if (cache_depth != null) {
                    depthManagedCopy.add(cache_depth);
                } else {
                    depthManagedCopy.add(o1.d(realm, (o1.a_2) realm.getSchema().getColumnInfo(DepthFloat.class), depthItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.k, depthManagedCopy);
        } else {
            builder.addObjectList(columnInfo.k, new RealmList<DepthFloat>());
        }
        builder.addString(columnInfo.l, newObject.realmGet$id());
        builder.addString(columnInfo.m, newObject.realmGet$name());
        builder.addFloat(columnInfo.n, newObject.realmGet$mn_space());
        builder.addInteger(columnInfo.o, newObject.realmGet$offset_point());
        builder.addString(columnInfo.p, newObject.realmGet$remark());
        builder.addString(columnInfo.q, newObject.realmGet$fileState());
        builder.addDate(columnInfo.r, newObject.realmGet$createdatetime());
        builder.addDate(columnInfo.s, newObject.realmGet$lastUpdateTime());
        builder.addString(columnInfo.t, newObject.realmGet$deviceId());
        builder.addString(columnInfo.u, newObject.realmGet$libId());
        builder.addString(columnInfo.v, newObject.realmGet$deviceLibId());
        builder.addInteger(columnInfo.w, newObject.realmGet$selectmodel());
        builder.addInteger(columnInfo.x, newObject.realmGet$selectchancel());
        builder.addInteger(columnInfo.y, newObject.realmGet$selectSampleMethod());
        builder.addInteger(columnInfo.z, newObject.realmGet$selectADTime());
        builder.addInteger(columnInfo.A, newObject.realmGet$measureType());
        builder.addBoolean(columnInfo.B, newObject.realmGet$hasPic());
        builder.addBoolean(columnInfo.C, newObject.realmGet$sample());
        builder.addFloat(columnInfo.D, newObject.realmGet$resistivity());

        // Writes all the collected values into the row that has this id; d already found and bound
        // that row before calling here.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Exposes c so that other code can reach this proxy's realm and row, as c and i do for linked
     * objects.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return c;
    }

    /**
     * Combines realm path, table name and object key, starting at 17 with multiplier 31. The
     * 64-bit key is folded by XOR of its halves: key 5 gives 5, and key 0x100000001 gives
     * 0x100000000, which is 0 after the cast to int.
     */
    @Override
    public int hashCode() {
        String realmName = c.getRealm$realm().getPath();
        String tableName = c.getRow$realm().getTable().getName();
        long rowIndex = c.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Fills b and c from the thread's object context set by d or k; since c is checked first, a
     * second call does nothing.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.c != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.b = (a_2) context.getColumnInfo();
        this.c = new ProxyState<MeasureObject>(this);
        this.c.setRealm$realm(context.getRealm());
        this.c.setRow$realm(context.getRow());
        this.c.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        this.c.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Two proxies are equal only if they are exactly the same class and have the same realm path,
     * realm version and version id, table name and object key. Two proxies for the same row taken
     * from different versions of the realm are therefore not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass, not instanceof, so a plain MeasureObject or any subclass of c2 never
        // equals a c2.
        if (!c2.class.equals(obj.getClass())) {
            return false;
        }

        c2 aMeasureObject = (c2) obj;
        BaseRealm otherRealm = aMeasureObject.c.getRealm$realm();

        BaseRealm realm = c.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Version and version id are compared as well as the path, so proxies for the same row in
        // two snapshots of the realm are not equal.
        if (realm.getVersion() != otherRealm.getVersion()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = c.getRow$realm().getTable().getName();
        String otherTableName = aMeasureObject.c.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, once realm and table are known to match, since a key only
        // identifies a row within its own table.
        if (c.getRow$realm().getObjectKey() != aMeasureObject.c.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
