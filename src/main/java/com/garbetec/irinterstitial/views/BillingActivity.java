/*
 * Activity base that records a premium purchase. onCreate builds the BillingClient with this
 * activity as its listener and hands it a d callback; on code 0 that callback issues an "inapp"
 * request for the premium product id. Results reach handlePurchases through a(int, List), and
 * again on every onResume from billingClient.a("inapp"). showPurchaseDialog leads to
 * launchPurchaseFlow. A match on the product id stores premium through PremiumPrefs and notifies
 * the PurchaseCallback set with setPurchaseListener.
 */
package com.garbetec.irinterstitial.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.h;
import com.android.billingclient.api.j;
import com.garbetec.irinterstitial.AppResources;
import com.garbetec.irinterstitial.core.AppConstants;
import com.garbetec.irinterstitial.prefs.PremiumPrefs;

import java.util.ArrayList;
import java.util.List;

public class BillingActivity extends AppCompatActivity implements h {

    private BillingClient billingClient;
    private PurchaseCallback purchaseListener;

    public interface PurchaseCallback {
        void onPurchased();
    }

    /**
     * Acts only on code 0 with a non-null list. Each item whose a() equals premiumProductId stores
     * premium before the callback runs, and no break follows, so two matching items set it and
     * notify twice.
     */
    private void handlePurchases(int i, List<com.android.billingclient.api.g> list) {
        if (i == 0 && list != null) {
            for (com.android.billingclient.api.g purchase : list) {
                if (Intrinsics.areEqual((Object) purchase.a(), (Object) AppConstants.premiumProductId)) {
                    PremiumPrefs.setPremium(this);
                    PurchaseCallback purchaseCallback = purchaseListener;
                    if (purchaseCallback != null) {
                        purchaseCallback.onPurchased();
                    }
                }
            }
        }
    }

    @Override
    public void a(int i, List<com.android.billingclient.api.g> list) {
        handlePurchases(i, list);
    }

    public final void setPurchaseListener(PurchaseCallback purchaseCallback) {
        purchaseListener = purchaseCallback;
    }

    public final void showPurchaseDialog() {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        dialogBuilder.setTitle(AppResources.StringIds.buy_premium);
        dialogBuilder.setMessage(AppResources.StringIds.message_buy_premium);
        dialogBuilder.setPositiveButton(AppResources.StringIds.purchase, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                launchPurchaseFlow();
            }
        });
        dialogBuilder.setNegativeButton(AppResources.StringIds.cancel, null);
        dialogBuilder.show();
    }

    /**
     * Needs onCreate to have run, since billingClient is assigned there; the e params carry
     * premiumProductId and "inapp".
     */
    public final void launchPurchaseFlow() {
        e flowParams = e.h().a(AppConstants.premiumProductId).b("inapp").a();
        billingClient.a(this, flowParams);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        billingClient.a(new d() {
            @Override
            public void a() {
                Log.d("billingClient", "");
            }

            @Override
            public void a(int i) {
                // Any other code leaves the query unsent; its answer goes to NoOpPurchaseListener
                // and is discarded.
                if (i == 0) {
                    ArrayList<String> skuList = new ArrayList<>();
                    skuList.add(AppConstants.premiumProductId);
                    j.a_2 paramsBuilder = j.c();
                    paramsBuilder.a(skuList).a("inapp");
                    access$getBillingClient$p(BillingActivity.this).a(paramsBuilder.a(), NoOpPurchaseListener.INSTANCE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (billingClient != null) {
            // Runs on every resume, so a match is applied again and the callback may fire more
            // than once over the activity's life.
            com.android.billingclient.api.g.a_2 purchasesResult = billingClient.a("inapp");
            handlePurchases(purchasesResult.a(), purchasesResult.b());
        }
    }

    /**
     * Lets the anonymous d in onCreate read the private billingClient.
     */
    public static final BillingClient access$getBillingClient$p(BillingActivity billingActivity) {
        return billingActivity.billingClient;
    }
}
