/*
 * Base for value wrappers that keep one plain object c next to an m0.a_2 type tag passed to p0.
 * Equality needs the exact same subclass and equal held values, and the hash uses only the held
 * value, with null hashing to 0.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

abstract class j0 extends p0 {
    private final Object c;

    j0(Object value, m0.a_2 type) {
        super(type);
        this.c = value;
    }

    j0(Object value, m0.a_2 type, NativeRealmAny data) {
        super(type, data);
        this.c = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !getClass().equals(obj.getClass())) {
            return false;
        }

        j0 that = (j0) obj;
        return (c == null) ? that.c == null : c.equals(that.c);
    }

    @Override
    public final int hashCode() {
        return c == null ? 0 : c.hashCode();
    }

    @Override
    public String toString() {
        return c.toString();
    }

    @Override
    <T> T g(Class<T> modelClass) {
        return modelClass.cast(c);
    }
}
