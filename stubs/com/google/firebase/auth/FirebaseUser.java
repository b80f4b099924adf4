// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase.auth): getUid(), getDisplayName(), getEmail().
package com.google.firebase.auth;

/**
 * Immutable holder filled by FirebaseAuth's signIn.
 */
public class FirebaseUser {
    private final String uid, name, email;

    FirebaseUser(String uid, String name, String email) {
        this.uid = uid;
        this.name = name;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
