// Stand-in for the Firebase Realtime Database client's DataSnapshot: a node's key and stored value.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;
    /**
     * The existing children in the database's key order, read once when the snapshot is taken.
     */
    private final List<DataSnapshot> children = new ArrayList<>();

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            map.keySet().stream().map(String.class::cast).sorted(FirebaseDatabase::compareKeys)
                    .map(childKey -> new DataSnapshot(childKey, map.get(childKey)))
                    .filter(DataSnapshot::exists).forEach(children::add);
        }
    }

    public boolean exists() {
        return value != null && !(value instanceof Map && children.isEmpty());
    }

    public String getKey() {
        return key;
    }

    public long getChildrenCount() {
        return children.size();
    }

    public List<DataSnapshot> getChildren() {
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.MAPPER.convertValue(value, valueType);
    }
}
