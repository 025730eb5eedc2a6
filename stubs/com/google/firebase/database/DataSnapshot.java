// Stand-in for the Firebase Realtime Database client's DataSnapshot: a node's key and stored value.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null && !(value instanceof Map && getChildrenCount() == 0);
    }

    public String getKey() {
        return key;
    }

    public long getChildrenCount() {
        return getChildren().size();
    }

    /**
     * The existing children in the database's key order.
     */
    public List<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            map.keySet().stream().map(String.class::cast).sorted(FirebaseDatabase::compareKeys)
                    .map(childKey -> new DataSnapshot(childKey, map.get(childKey)))
                    .filter(DataSnapshot::exists).forEach(children::add);
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.MAPPER.convertValue(value, valueType);
    }
}
