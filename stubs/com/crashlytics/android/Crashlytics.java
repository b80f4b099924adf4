// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): a Fabric kit that reports nothing.
package com.crashlytics.android;

public class Crashlytics extends io.fabric.sdk.android.Kit {
}
