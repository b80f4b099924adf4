// Stand-in for Play Billing's BillingClient (com.android.billingclient), under the shortened names its callers use.
// It answers unpaid: set-up finishes OK, nothing is owned, a purchase flow ends as cancelled by the user (code 1).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    // Test seam: purchases owned. Only tests in this package fill it; the app never does.
    static final List<g> purchases = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final h listener;

    private BillingClient(h listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private h listener;

        public Builder setListener(h listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    // start connection
    public void a(d stateListener) {
        main.post(() -> stateListener.a(0));
    }

    // launch billing flow
    public void a(Activity activity, e params) {
        main.post(() -> listener.a(purchases.isEmpty() ? 1 : 0, purchases.isEmpty() ? null : new ArrayList<>(purchases)));
    }

    // query sku details
    public void a(j params, k detailsListener) {
        main.post(() -> detailsListener.a(0, new ArrayList<>()));
    }

    // query purchases
    public g.a_2 a(String skuType) {
        return new g.a_2(0, new ArrayList<>(purchases));
    }
}
