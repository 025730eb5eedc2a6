// Stand-in for the Firebase Realtime Database client, whose server can't be had here: one in-memory
// database for the whole process. Values are stored as Jackson turns them into properties; listeners
// are called back on the main thread's Looper, as with the real client. While offline no data
// reaches the listeners; each that missed a change gets the current data once when the database goes
// online again.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseDatabase {
    static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Pattern WHOLE_NUMBER = Pattern.compile("0|-?[1-9]\\d{0,9}");
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new HashMap<>();
    private final Map<List<String>, List<ValueEventListener>> listeners = new HashMap<>();
    private final Map<List<String>, Set<ValueEventListener>> waiting = new HashMap<>();
    private boolean online = true;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public synchronized void goOnline() {
        online = true;
        waiting.forEach((path, missed) -> missed.forEach(listener -> post(path, listener)));
        waiting.clear();
    }

    public synchronized void goOffline() {
        online = false;
    }

    /**
     * Whole-number keys first, in numeric order, then the other keys as strings.
     */
    static int compareKeys(String a, String b) {
        boolean aNumber = WHOLE_NUMBER.matcher(a).matches(), bNumber = WHOLE_NUMBER.matcher(b).matches();
        if (aNumber && bNumber) {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        }
        return aNumber == bNumber ? a.compareTo(b) : (aNumber ? -1 : 1);
    }

    @SuppressWarnings("unchecked")
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            if (!(node.get(key) instanceof Map)) {
                node.put(key, new HashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(key);
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, MAPPER.convertValue(value, Object.class));
        }
        // Every listener on an ancestor or descendant path is called again here even if its data
        // did not change. The Firebase client raises value events only when the data changes.
        for (Map.Entry<List<String>, List<ValueEventListener>> entry : listeners.entrySet()) {
            int common = Math.min(path.size(), entry.getKey().size());
            if (path.subList(0, common).equals(entry.getKey().subList(0, common))) {
                for (ValueEventListener listener : entry.getValue()) {
                    post(entry.getKey(), listener);
                }
            }
        }
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        post(path, listener);
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        List<ValueEventListener> registered = listeners.get(path);
        if (registered != null) {
            registered.remove(listener);
        }
    }

    private void post(List<String> path, ValueEventListener listener) {
        // Offline, this stub delivers nothing, not even local writes. The Firebase client keeps
        // raising events from its local cache while offline.
        if (!online) {
            waiting.computeIfAbsent(path, p -> new LinkedHashSet<>()).add(listener);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<ValueEventListener> registered = listeners.get(path);
            if (registered != null && registered.contains(listener)) {
                String key = path.isEmpty() ? null : path.get(path.size() - 1);
                listener.onDataChange(new DataSnapshot(key, read(path)));
            }
        });
    }
}
