// Stand-in for Play Billing's Purchase (shortened name g) and its PurchasesResult (g.a_2).
package com.android.billingclient.api;

import java.util.List;

public class g {
    private final String sku;

    g(String sku) {
        this.sku = sku;
    }

    public String a() {
        return sku;
    }

    public static class a_2 {
        private final int code;
        private final List<g> list;

        a_2(int code, List<g> list) {
            this.code = code;
            this.list = list;
        }

        public int a() {
            return code;
        }

        public List<g> b() {
            return list;
        }
    }
}
