// Stand-in for OneSignal (push notifications; shortened name aj): accepts the init builder chain and does nothing.
package com.onesignal;

import android.content.Context;

public class aj {
    public enum k { Notification }

    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder a(k displayOption) {
            return this;
        }

        public Builder a(boolean flag) {
            return this;
        }

        public void a() {
        }
    }
}
