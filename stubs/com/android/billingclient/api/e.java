// Stand-in for Play Billing's BillingFlowParams (shortened name e): e.h().a(sku).b(type).a().
package com.android.billingclient.api;

public class e {
    public static a_2 h() {
        return new a_2();
    }

    public static class a_2 {
        public a_2 a(String sku) {
            return this;
        }

        public a_2 b(String skuType) {
            return this;
        }

        public e a() {
            return new e();
        }
    }
}
