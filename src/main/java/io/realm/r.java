package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

final class r extends ManagedListOperator<Float> {
    r(BaseRealm realm, OsList osList, Class<Float> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void c(Object value) {
        //noinspection UnnecessaryUnboxing
        b.f(((Number) value).floatValue());
    }

    @Override
    protected void e(Object value) {
        if (value == null) {
            return;
        }
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "java.lang.Number",
                    value.getClass().getName()));
        }
    }

    @Override
    public void i(int posIndex, Object value) {
        //noinspection UnnecessaryUnboxing
        b.x(posIndex, ((Number) value).floatValue());
    }

    @Override
    protected void o(int posIndex, Object value) {
        //noinspection UnnecessaryUnboxing
        b.N(posIndex, ((Number) value).floatValue());
    }

    @Override
    public Float f(int posIndex) {
        return (Float) b.r(posIndex);
    }
}
