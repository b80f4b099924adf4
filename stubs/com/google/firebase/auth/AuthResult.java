// Stand-in for Firebase Auth's AuthResult (com.google.firebase.auth): a() the signed-in user.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser a() {
        return user;
    }
}
