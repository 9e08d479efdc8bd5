/*
 * Wraps a date from a NativeRealmAny with the DATE tag and rebuilds one from it.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.util.Date;

final class i_2 extends j0 {
    i_2(NativeRealmAny data) {
        super(data.asDate(), m0.a_2.DATE, data);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny(super.g(Date.class));
    }
}
