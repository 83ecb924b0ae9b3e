// Stand-in for com.google.firebase:firebase-database (DatabaseReference), which the registry does not serve:
// a location in the local store of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {

    DatabaseReference(LocalStore store, String path) {
        super(store, path, null, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(store, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Replaces the value at this location (null removes it) and saves the store. */
    public Task<Void> setValue(Object value) {
        try {
            store.write(path, value);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
