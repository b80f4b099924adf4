// Stand-in for Firebase Storage's UploadTask (shortened name k, as called); its snapshot a_2: b() bytes sent, c() total, d() session.
package com.google.firebase.e;

import android.net.Uri;

public class k extends StorageTask<k.a_2> {
    public static class a_2 {
        private final long sent, total;
        private final Uri session;

        a_2(long sent, long total, Uri session) {
            this.sent = sent;
            this.total = total;
            this.session = session;
        }

        public long b() {
            return sent;
        }

        public long c() {
            return total;
        }

        public Uri d() {
            return session;
        }
    }
}
