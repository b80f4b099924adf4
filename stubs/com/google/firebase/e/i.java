// Stand-in for Firebase Storage's StorageReference (shortened name i, as called): a(path) a child; a(Uri) uploads
// (copies) the file to storage/<path> in the stand-ins' folder, task k; a(File) downloads (copies) it into the file, task c.
package com.google.firebase.e;

import android.net.Uri;

import com.google.firebase.StubStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class i {
    private final String path;

    i(String path) {
        this.path = path;
    }

    public i a(String child) {
        return new i(path.isEmpty() ? child : path + "/" + child);
    }

    public k a(final Uri file) {
        final k task = new k();
        StubStore.post(() -> {
            try {
                File stored = new File(StubStore.dir(), "storage/" + path);
                stored.getParentFile().mkdirs();
                Files.copy(new File(file.getPath()).toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
                task.done(new k.a_2(stored.length(), stored.length(), Uri.fromFile(stored)), null);
            } catch (Exception e) {
                task.done(null, e);
            }
        });
        return task;
    }

    public c a(final File file) {
        final c task = new c();
        StubStore.post(() -> {
            try {
                Files.copy(new File(StubStore.dir(), "storage/" + path).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                task.done(new c.a_2(), null);
            } catch (Exception e) {
                task.done(null, e);
            }
        });
        return task;
    }
}
