// Stand-in for com.google.firebase:firebase-auth (AuthResult), which the registry does not serve: the outcome of
// a sign-in of FirebaseAuth, holding the local user id it signed in with.
package com.google.firebase.auth;

public final class AuthResult {

    final String uid;

    AuthResult(String uid) {
        this.uid = uid;
    }
}
