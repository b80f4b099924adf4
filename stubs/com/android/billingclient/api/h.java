// Stand-in for Play Billing's PurchasesUpdatedListener (shortened name h).
package com.android.billingclient.api;

import java.util.List;

public interface h {
    void a(int responseCode, List<g> purchases);
}
