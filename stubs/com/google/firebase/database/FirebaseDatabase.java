// Stand-in for Firebase Realtime Database's FirebaseDatabase (com.google.firebase.database):
// getInstance() the instance, getReference() the root reference. The tree is kept in database.json (see com.google.firebase.StubStore).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("", null, 0);
    }
}
