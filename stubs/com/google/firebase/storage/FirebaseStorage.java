// Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase.storage):
// getInstance() the instance, getReference() the root reference. Files are kept under storage/ in the folder of com.google.firebase.StubStore.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
