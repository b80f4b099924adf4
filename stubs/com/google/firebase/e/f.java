// Stand-in for Firebase Storage's OnProgressListener (shortened name f, as called).
package com.google.firebase.e;

public interface f<T> {
    void a(T snapshot);
}
