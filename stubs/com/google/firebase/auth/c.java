// Stand-in for Firebase Auth's AuthCredential (com.google.firebase.auth, shortened name c): carries a Google id token.
package com.google.firebase.auth;

public class c {
    final String idToken;

    c(String idToken) {
        this.idToken = idToken;
    }
}
