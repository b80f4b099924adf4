// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase.auth, shortened names as called): a() uid, f() name, g() e-mail.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid, name, email;

    FirebaseUser(String uid, String name, String email) {
        this.uid = uid;
        this.name = name;
        this.email = email;
    }

    public String a() {
        return uid;
    }

    public String f() {
        return name;
    }

    public String g() {
        return email;
    }
}
