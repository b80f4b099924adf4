// Stand-in for Fabric (crash reporting; shortened name a.a.a.a.c): c.a(context, kits...) accepts the kits and does nothing.
package a.a.a.a;

import android.content.Context;

public class c {
    public static void a(Context context, i... kits) {
    }
}
