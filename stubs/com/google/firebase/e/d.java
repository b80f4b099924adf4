// Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase.storage, shortened com.google.firebase.e.d as called):
// a() the instance, d() the root reference. Files are kept under storage/ in the folder of com.google.firebase.StubStore.
package com.google.firebase.e;

public class d {
    private static final d instance = new d();

    public static d a() {
        return instance;
    }

    public i d() {
        return new i("");
    }
}
