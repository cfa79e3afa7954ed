// Stand-in for firebase-database's DatabaseException (com.google.firebase.database), a cloud service no
// registry here serves.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
