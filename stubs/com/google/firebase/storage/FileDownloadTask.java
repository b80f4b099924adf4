// Stand-in for Firebase Storage's FileDownloadTask (com.google.firebase.storage), with its TaskSnapshot.
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    public static class TaskSnapshot {
    }
}
