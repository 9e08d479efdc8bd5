/*
 * Wraps one model object together with its class, either loaded through baseRealm.w from the row
 * key a NativeRealmAny carries, or taken as a given instance. Equality, hashing and text delegate
 * to that object.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.util.Collections;

/**
 * Class holding an object of type {@code RealmModel}.
 */
@SuppressWarnings("NullableProblems")
class a1 extends p0 {
    /**
     * Set by both constructors, from either the requested class or the instance's runtime class.
     */
    private final Class<? extends y0> c;
    private final y0 d;

    <T extends y0> a1(a_2 baseRealm,
                      NativeRealmAny nativeRealmAny,
                      Class<T> modelClass) {

        super(m0.a_2.OBJECT, nativeRealmAny);
        this.c = modelClass;
        d = h(baseRealm, modelClass, nativeRealmAny);
    }

    a1(y0 model) {
        super(m0.a_2.OBJECT);
        this.d = model;
        //noinspection unchecked
        this.c = (Class<? extends y0>) model.getClass();
    }

    private static <T extends y0> T h(a_2 baseRealm,
                                      Class<T> modelClass,
                                      NativeRealmAny nativeRealmAny) {
        return baseRealm.w(modelClass, nativeRealmAny.getRealmModelRowKey(), false, Collections.emptyList());
    }

    @SuppressWarnings("CheckResult")
    @Override
    protected NativeRealmAny a() {
        NativeRealmAny nRealmAny;
        // Only an io.realm.internal.n instance can be turned back into a NativeRealmAny; anything
        // else throws.
        if (d instanceof io.realm.internal.n) {
            nRealmAny = new NativeRealmAny(g(io.realm.internal.n.class));
        } else {
            throw new IllegalStateException("Native RealmAny instances only allow managed Realm objects or primitives");
        }
        return nRealmAny;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        if (this.getClass().equals(obj.getClass())) {
            a1 other = (a1) obj;
            return ((d == null) ? other.d == null : d.equals(other.d));
        }

        return false;
    }

    @Override
    Class<?> f() {
        // Classes implementing io.realm.internal.n report their superclass instead: for a2 this
        // gives MeasureLibObject.class.
        return io.realm.internal.n.class.isAssignableFrom(c)
                ? c.getSuperclass()
                : c;
    }

    @Override
    <T> T g(Class<T> tClass) {
        // Class.cast throws ClassCastException if the object is not a tClass, and passes null
        // through.
        return tClass.cast(this.d);
    }

    @Override
    public int hashCode() {
        return d.hashCode();
    }

    @Override
    public String toString() {
        return d.toString();
    }
}
