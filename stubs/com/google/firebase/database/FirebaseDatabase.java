// Stand-in for Firebase Realtime Database's FirebaseDatabase (com.google.firebase.database, shortened names as called):
// a() the instance, b() the root reference. The tree is kept in database.json (see com.google.firebase.StubStore).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase a() {
        return instance;
    }

    public DatabaseReference b() {
        return new DatabaseReference("", null, 0);
    }
}
