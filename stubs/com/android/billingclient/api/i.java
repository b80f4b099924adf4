// Stand-in for Play Billing's SkuDetails (shortened name i); the stand-in never lists any.
package com.android.billingclient.api;

public class i {
}
