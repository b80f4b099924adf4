// Stand-in for Firebase Auth's GoogleAuthProvider (com.google.firebase.auth, shortened name t): a(idToken, accessToken) the credential.
package com.google.firebase.auth;

public class t {
    public static c a(String idToken, String accessToken) {
        return new c(idToken);
    }
}
