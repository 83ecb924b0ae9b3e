// Stand-in for com.google.firebase:firebase-database (DataSnapshot), which the registry does not serve: the data
// that a read of the local store found.
package com.google.firebase.database;

public class DataSnapshot {

    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    /**
     * The data as plain Java values: a String, Long, Double or Boolean, a List where the children's keys are
     * array indices (with null in the gaps), a Map otherwise, or null where nothing is stored. A fresh copy on
     * every call.
     */
    public Object getValue() {
        return LocalStore.toValue(node);
    }
}
