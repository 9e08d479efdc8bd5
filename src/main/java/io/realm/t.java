package io.realm;

import io.realm.internal.InvalidRow;
import io.realm.internal.OsList;
import io.realm.internal.OsMap;
import io.realm.internal.OsSet;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

import java.util.Date;
import java.util.UUID;

import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

/**
 * Row placeholder for an object that was frozen before its query returned; every access fails.
 */
public enum t implements Row {
    /**
     * The only constant, so the enum guarantees one shared instance that callers can compare by
     * identity.
     */
    INSTANCE;

    /**
     * K() and j() throw like the column accessors, so neither a row value nor a table can be
     * obtained from this placeholder.
     */
    @Override
    public long K() {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public Table j() {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * Does not throw: the OsSharedRealm argument is never read, and any value, including null,
     * yields InvalidRow.INSTANCE.
     */
    @Override
    public Row I(OsSharedRealm sharedRealm) {
        return InvalidRow.INSTANCE;
    }

    /**
     * Returns a constant false without throwing, so this call is answerable even though the data
     * calls below are not.
     */
    @Override
    public boolean a() {
        return false;
    }

    /**
     * The columnIndex argument is never checked, so any index, even a negative one, gets the same
     * IllegalStateException rather than a range error.
     */
    @Override
    public long u(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public NativeRealmAny i(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public long d(String columnName) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public boolean t(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public RealmFieldType G(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public String[] s() {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public boolean E(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public long w(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public boolean k(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public float v(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public double r(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * The string getter throws like the others, so a proxy reading a string column through this
     * row fails here instead of returning null.
     */
    @Override
    public String x(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public byte[] m(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * The second method, with a(), that returns false instead of throwing.
     */
    @Override
    public boolean b() {
        return false;
    }

    @Override
    public Date B(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public ObjectId p(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public Decimal128 c(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public UUID q(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * Setters, from A through y, throw before storing anything, so no write through this row has
     * any effect.
     */
    @Override
    public void A(long columnIndex, long value) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void H(long columnIndex, double value) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void h(long columnIndex, float value) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void n(long columnIndex, boolean value) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void F(long columnIndex, Date date) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * l() takes only a column index and still throws, so clearing a value fails just like setting
     * one.
     */
    @Override
    public void l(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void f(long columnIndex, String value) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void y(long columnIndex, long value) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * The list, set and map accessors, with or without a RealmFieldType, all throw too, so no
     * OsList, OsSet or OsMap can be opened from this row.
     */
    @Override
    public OsList z(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public OsList C(long columnIndex, RealmFieldType realmFieldType) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public OsSet o(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public OsSet g(long columnIndex, RealmFieldType realmFieldType) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public OsMap e(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public OsMap D(long columnIndex, RealmFieldType realmFieldType) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * J() throws the same IllegalStateException, so all column-indexed methods in this enum fail
     * alike.
     */
    @Override
    public void J(long columnIndex) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }
}
