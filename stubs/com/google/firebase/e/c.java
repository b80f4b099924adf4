// Stand-in for Firebase Storage's FileDownloadTask (shortened name c, as called), with its snapshot a_2.
package com.google.firebase.e;

public class c extends StorageTask<c.a_2> {
    public static class a_2 {
    }
}
