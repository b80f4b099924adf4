package com.android.billingclient.api;

/** Test seam: makes the billing stand-in answer paid (the premium product owned) or unpaid again. */
public final class BillingSeam {
    public static void paid(boolean paid) {
        BillingClient.purchases.clear();
        if (paid) BillingClient.purchases.add(new g("premium"));
    }
}
