// Stand-in for Fabric (crash reporting, io.fabric.sdk.android.Fabric): Fabric.with(context, kits...) accepts the kits and does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
