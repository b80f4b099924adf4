// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase.auth): accounts made by
// createUserWithEmailAndPassword are kept in accounts.json (see com.google.firebase.StubStore);
// signInWithEmailAndPassword signs in a matching account; signInWithCredential signs in the Google identity its id
// token carries (made by the Google sign-in stand-in: a JSON text with sub, email, name), making its account on first
// use; signOut() signs out.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.StubStore;

import org.json.JSONObject;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser current;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithEmailAndPassword(final String email, final String password) {
        return StubStore.task(() -> {
            JSONObject account = StubStore.read("accounts").optJSONObject(email);
            if (account == null || !account.optString("password").equals(password)) {
                throw new Exception("The e-mail or the password is wrong.");
            }
            return signIn(account);
        });
    }

    public Task<AuthResult> createUserWithEmailAndPassword(final String email, final String password) {
        return StubStore.task(() -> {
            JSONObject accounts = StubStore.read("accounts");
            if (accounts.has(email)) {
                throw new Exception("The e-mail address is already in use by another account.");
            }
            return signIn(save(accounts, email, new JSONObject().put("password", password)));
        });
    }

    public Task<AuthResult> signInWithCredential(final AuthCredential credential) {
        return StubStore.task(() -> {
            JSONObject google = new JSONObject(credential.idToken), accounts = StubStore.read("accounts");
            String email = google.getString("email");
            JSONObject account = accounts.has(email) ? accounts.getJSONObject(email) : new JSONObject();
            return signIn(save(accounts, email, account.put("name", google.optString("name", null))));
        });
    }

    public void signOut() {
        current = null;
    }

    private JSONObject save(JSONObject accounts, String email, JSONObject account) throws Exception {
        if (!account.has("uid")) account.put("uid", UUID.randomUUID().toString());
        StubStore.write("accounts", accounts.put(email, account.put("email", email)));
        return account;
    }

    private AuthResult signIn(JSONObject account) throws Exception {
        current = new FirebaseUser(account.getString("uid"), account.optString("name", null), account.getString("email"));
        return new AuthResult(current);
    }
}
