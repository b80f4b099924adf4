// Stand-in for Firebase Storage's StorageTask (com.google.firebase.storage), base of the upload task k and download task c:
// a Task completed on the main thread; a(OnSuccessListener), a(OnFailureListener), a(f progress), a(e paused) as called.
package com.google.firebase.e;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StorageTask<S> {
    private final TaskCompletionSource<S> result = new TaskCompletionSource<>();
    private final List<f<? super S>> progress = new CopyOnWriteArrayList<>();

    public StorageTask<S> a(OnSuccessListener<? super S> listener) {
        result.getTask().addOnSuccessListener(listener);
        return this;
    }

    public StorageTask<S> a(OnFailureListener listener) {
        result.getTask().addOnFailureListener(listener);
        return this;
    }

    public StorageTask<S> a(f<? super S> listener) {
        progress.add(listener);
        return this;
    }

    // Nothing here pauses a task, so paused listeners are never called.
    public StorageTask<S> a(e<? super S> listener) {
        return this;
    }

    void done(S snapshot, Exception failure) {
        if (failure != null) {
            result.setException(failure);
            return;
        }
        for (f<? super S> listener : progress) listener.a(snapshot);
        result.setResult(snapshot);
    }
}
