// Stand-in for firebase-auth's FirebaseUser (com.google.firebase.auth), a cloud service no registry here serves:
// a locally signed-in user.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
