// Stand-in for Firebase Storage's StorageTask (com.google.firebase.storage), base of UploadTask and FileDownloadTask:
// a Task completed on the main thread; addOnSuccessListener, addOnFailureListener, addOnProgressListener,
// addOnPausedListener.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StorageTask<S> {
    private final TaskCompletionSource<S> result = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super S>> progress = new CopyOnWriteArrayList<>();

    public StorageTask<S> addOnSuccessListener(OnSuccessListener<? super S> listener) {
        result.getTask().addOnSuccessListener(listener);
        return this;
    }

    public StorageTask<S> addOnFailureListener(OnFailureListener listener) {
        result.getTask().addOnFailureListener(listener);
        return this;
    }

    public StorageTask<S> addOnProgressListener(OnProgressListener<? super S> listener) {
        progress.add(listener);
        return this;
    }

    // Nothing here pauses a task, so paused listeners are never called.
    public StorageTask<S> addOnPausedListener(OnPausedListener<? super S> listener) {
        return this;
    }

    void done(S snapshot, Exception failure) {
        if (failure != null) {
            result.setException(failure);
            return;
        }
        for (OnProgressListener<? super S> listener : progress) listener.onProgress(snapshot);
        result.setResult(snapshot);
    }
}
