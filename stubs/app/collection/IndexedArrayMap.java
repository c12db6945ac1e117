// Stand-in for androidx.collection.SimpleArrayMap (not on this class path) as the Material
// ExtendableSavedState copy (app/savedstate) uses it: an insertion-ordered map read by index.
package app.collection;

import java.util.ArrayList;

public final class IndexedArrayMap {
    private final ArrayList<Object> keys;
    private final ArrayList<Object> values;
    /**
     * Unlike SimpleArrayMap, which orders entries by key hash and gives size() as a method,
     * entries here keep insertion order, so keyAt and valueAt indexes differ, and size is a field
     * that only put updates.
     */
    public int size;

    public IndexedArrayMap(int capacity) {
        keys = new ArrayList<>(capacity);
        values = new ArrayList<>(capacity);
    }

    public Object put(Object key, Object value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        size = keys.size();
        return null;
    }

    public Object get(Object key) {
        int index = keys.indexOf(key);
        return index >= 0 ? values.get(index) : null;
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }

    public Object valueAt(int index) {
        return values.get(index);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(keys.get(i)).append('=').append(values.get(i));
        }
        return builder.append('}').toString();
    }
}
