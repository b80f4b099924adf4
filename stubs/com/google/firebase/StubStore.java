// Not a Firebase class: what the Firebase stand-ins (auth, database, storage) share. They keep their data in the folder
// that the system property "firebase.stub.dir" names (read at each use), else in a temporary folder made once per process
// (no Context reaches them: callers get them by FirebaseAuth.getInstance(), FirebaseDatabase.getInstance(),
// FirebaseStorage.getInstance()).
// Files there: accounts.json (auth), database.json (database), storage/<path> (storage).
// The work is done, and tasks completed, on the main thread, where the services call back.
package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

public final class StubStore {
    private static File temp;

    public static File dir() throws IOException {
        String dir = System.getProperty("firebase.stub.dir");
        if (dir == null && temp == null) temp = Files.createTempDirectory("firebase-stub").toFile();
        File folder = dir == null ? temp : new File(dir);
        folder.mkdirs();
        return folder;
    }

    public static JSONObject read(String name) throws Exception {
        File file = new File(dir(), name + ".json");
        return file.exists() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
    }

    public static void write(String name, JSONObject json) throws IOException {
        Files.write(new File(dir(), name + ".json").toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    public static <T> Task<T> task(final Callable<T> work) {
        final TaskCompletionSource<T> result = new TaskCompletionSource<>();
        post(() -> {
            try {
                result.setResult(work.call());
            } catch (Exception e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }
}
