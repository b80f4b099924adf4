// Stand-in for Play Billing's SkuDetailsParams (shortened name j): j.c().a(skus).a(type).a().
package com.android.billingclient.api;

import java.util.List;

public class j {
    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        public a_2 a(List<String> skus) {
            return this;
        }

        public a_2 a(String skuType) {
            return this;
        }

        public j a() {
            return new j();
        }
    }
}
