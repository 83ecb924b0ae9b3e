// Stand-in for com.google.firebase:firebase-database (Query), which the registry does not serve: reads a location
// of the local store, optionally keeping only the children whose given child equals a value.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {

    final LocalStore store;
    final String path;
    private final String orderByChild;
    private final Object equalTo;

    Query(LocalStore store, String path, String orderByChild, Object equalTo) {
        this.store = store;
        this.path = path;
        this.orderByChild = orderByChild;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String path) {
        return new Query(store, this.path, path, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(store, path, orderByChild, value);
    }

    /** Reads the data once; the task is complete when it is returned. */
    public Task<DataSnapshot> get() {
        try {
            Object node = store.read(path);
            if (orderByChild != null && equalTo != null) {
                node = filter(node);
            }
            return Tasks.forResult(new DataSnapshot(node));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private Object filter(Object node) {
        if (!(node instanceof Map)) {
            return null;
        }
        TreeMap<String, Object> kept = new TreeMap<>(LocalStore.KEY_ORDER);
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
            if (Objects.equals(LocalStore.at(child.getValue(), orderByChild), equalTo)) {
                kept.put(child.getKey(), child.getValue());
            }
        }
        return kept.isEmpty() ? null : kept;
    }
}
