// Stand-in for Firebase Storage's OnPausedListener (shortened name e, as called).
package com.google.firebase.e;

public interface e<T> {
    void a(T snapshot);
}
