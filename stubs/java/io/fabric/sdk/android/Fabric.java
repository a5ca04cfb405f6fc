/*
 * Fabric's with() takes Kit arguments, starts each one and returns the Fabric instance; this one
 * ignores its kits and returns nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric (io.fabric.sdk.android), the crash-reporting service's start-up hook, which no
 * registry serves. A sign-in/reporting service is not rebuilt: with() starts nothing and sends
 * nothing, so the app runs without it.
 */
public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
