// Stand-in for Firebase Storage's UploadTask (com.google.firebase.storage); its TaskSnapshot: getBytesTransferred(),
// getTotalByteCount(), getUploadSessionUri().
package com.google.firebase.storage;

import android.net.Uri;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    /**
     * Snapshots are made only on completion, so sent always equals total.
     */
    public static class TaskSnapshot {
        private final long sent, total;
        private final Uri session;

        TaskSnapshot(long sent, long total, Uri session) {
            this.sent = sent;
            this.total = total;
            this.session = session;
        }

        public long getBytesTransferred() {
            return sent;
        }

        public long getTotalByteCount() {
            return total;
        }

        public Uri getUploadSessionUri() {
            return session;
        }
    }
}
