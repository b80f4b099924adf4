// Stand-in for Play Billing's SkuDetailsResponseListener (shortened name k).
package com.android.billingclient.api;

import java.util.List;

public interface k {
    void a(int responseCode, List<i> skuDetails);
}
