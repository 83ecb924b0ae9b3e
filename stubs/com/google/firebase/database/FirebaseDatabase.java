// Stand-in for com.google.firebase:firebase-database (FirebaseDatabase), which the registry does not serve.
// There is no remote database here: every instance reads and writes one JSON tree kept for this device in the
// app's files (see LocalStore), so the URL a caller names only picks the (single) local database.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final LocalStore store = new LocalStore();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The URL names a remote database; this device has one local store, which every URL reaches. */
    public static FirebaseDatabase getInstance(String url) {
        return getInstance();
    }

    /** Offline persistence: the local store is the database itself and always lives on disk, so it is on. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(store, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(store, path);
    }
}
