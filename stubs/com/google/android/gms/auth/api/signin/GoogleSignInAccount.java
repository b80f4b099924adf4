// Stand-in for Google sign-in's GoogleSignInAccount (com.google.android.gms.auth.api.signin): getId(); getIdToken() is a
// JSON text with sub, email and name, which the Firebase Auth stand-in reads.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    private final String id, email, name;

    public GoogleSignInAccount(String id, String email, String name) {
        this.id = id;
        this.email = email;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        try {
            return new JSONObject().put("sub", id).put("email", email).put("name", name).toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
