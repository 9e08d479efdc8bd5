/*
 * Wraps a String with the STRING tag, either from a NativeRealmAny or given directly, and rebuilds
 * one from it.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class j1 extends j0 {
    j1(NativeRealmAny data) {
        super(data.asString(), m0.a_2.STRING, data);
    }

    j1(String value) {
        super(value, m0.a_2.STRING);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny(super.g(String.class));
    }
}
