// Stand-in for firebase-database's ValueEventListener (com.google.firebase.database), a cloud service no
// registry here serves.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
