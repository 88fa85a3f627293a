// Stand-in for Realm's RealmQuery: reads the stored objects of one model class.
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final RealmStore store;
    private final Class<E> clazz;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    /**
     * The largest value of a number field over the stored objects (a Long for whole-number
     * fields, a Double otherwise), or null when there is no object with a value.
     */
    public Number max(String fieldName) {
        Field field = RealmStore.findField(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
        }
        Class<?> type = field.getType();
        boolean whole = type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
        boolean decimal = type == double.class || type == Double.class || type == float.class || type == Float.class;
        if (!whole && !decimal) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number field");
        }
        Number max = null;
        for (JsonObject row : store.rows(clazz)) {
            JsonElement value = row.get(fieldName);
            if (value == null || value.isJsonNull()) {
                continue;
            }
            if (whole) {
                long v = value.getAsLong();
                max = max == null || v > max.longValue() ? Long.valueOf(v) : max;
            } else {
                double v = value.getAsDouble();
                max = max == null || v > max.doubleValue() ? Double.valueOf(v) : max;
            }
        }
        return max;
    }

    /**
     * The first stored object of the class (in the order stored), or null when there is none.
     */
    public E findFirst() {
        List<E> all = store.all(clazz);
        return all.isEmpty() ? null : all.get(0);
    }
}
