// Stand-in for firebase-auth's AuthResult (com.google.firebase.auth), a cloud service no registry here serves.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
