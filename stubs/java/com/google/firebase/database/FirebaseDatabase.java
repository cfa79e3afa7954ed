// Stand-in for firebase-database's FirebaseDatabase (com.google.firebase.database), a cloud service no registry
// here serves: one database per process, kept in memory as a tree of maps (see LocalStore).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final LocalStore store = new LocalStore();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, LocalStore.split(path));
    }
}
