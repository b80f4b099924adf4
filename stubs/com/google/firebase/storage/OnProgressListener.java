// Stand-in for Firebase Storage's OnProgressListener (com.google.firebase.storage).
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
