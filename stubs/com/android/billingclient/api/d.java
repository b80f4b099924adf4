// Stand-in for Play Billing's BillingClientStateListener (shortened name d).
package com.android.billingclient.api;

public interface d {
    void a(); // service disconnected

    void a(int responseCode); // set-up finished
}
