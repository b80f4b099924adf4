// Stand-in for Firebase Storage's OnPausedListener (com.google.firebase.storage).
package com.google.firebase.storage;

public interface OnPausedListener<T> {
    void onPaused(T snapshot);
}
