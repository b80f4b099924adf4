// Stand-in for Firebase Storage's StorageReference (com.google.firebase.storage): child(path) a child; putFile(Uri)
// uploads (copies) the file to storage/<path> in the stand-ins' folder, an UploadTask; getFile(File) downloads (copies)
// it into the file, a FileDownloadTask.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.StubStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String child) {
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public UploadTask putFile(final Uri file) {
        final UploadTask task = new UploadTask();
        StubStore.post(() -> {
            try {
                File stored = new File(StubStore.dir(), "storage/" + path);
                stored.getParentFile().mkdirs();
                // The Uri's path is read as a local file, so a content URI fails here, where
                // Firebase reads it through the content resolver.
                Files.copy(new File(file.getPath()).toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // Progress is reported once, at full size, and the session URI is the stored
                // copy's file URI.
                task.done(new UploadTask.TaskSnapshot(stored.length(), stored.length(), Uri.fromFile(stored)), null);
            } catch (Exception e) {
                task.done(null, e);
            }
        });
        return task;
    }

    public FileDownloadTask getFile(final File file) {
        final FileDownloadTask task = new FileDownloadTask();
        StubStore.post(() -> {
            try {
                Files.copy(new File(StubStore.dir(), "storage/" + path).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                task.done(new FileDownloadTask.TaskSnapshot(), null);
            } catch (Exception e) {
                task.done(null, e);
            }
        });
        return task;
    }
}
