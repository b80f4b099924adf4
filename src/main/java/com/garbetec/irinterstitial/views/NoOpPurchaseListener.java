/*
 * Stateless singleton k whose a(int, List) has an empty body, passed by BillingActivity where a
 * callback must be supplied.
 */
package com.garbetec.irinterstitial.views;

import com.android.billingclient.api.i;
import com.android.billingclient.api.k;

import java.util.List;

// ignores the query result
final class NoOpPurchaseListener implements k {
    public static final NoOpPurchaseListener INSTANCE = new NoOpPurchaseListener();

    @Override
    public final void a(int i, List<i> list) {
    }
}
