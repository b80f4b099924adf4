// Stand-in for Google sign-in's Auth (com.google.android.gms.auth.api). GoogleSignInApi.getSignInIntent(client) answers
// an intent (action com.google.android.gms.auth.GOOGLE_SIGN_IN) for a screen that nothing here provides; whoever plays
// Google's part hands back a result intent whose String extras "google.id", "google.email" and "google.name" name the
// account: getSignInResultFromIntent(data) answers success with that account, failure when data has no "google.id".
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String id = data == null ? null : data.getStringExtra("google.id");
            return new GoogleSignInResult(id == null ? null : new GoogleSignInAccount(id, data.getStringExtra("google.email"), data.getStringExtra("google.name")));
        }
    }
}
