// Stand-in for Crashlytics (shortened name a_2): a Fabric kit that reports nothing.
package com.crashlytics.android;

public class a_2 extends a.a.a.a.i {
}
