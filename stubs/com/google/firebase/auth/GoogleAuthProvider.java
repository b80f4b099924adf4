// Stand-in for Firebase Auth's GoogleAuthProvider (com.google.firebase.auth): getCredential(idToken, accessToken) the credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
