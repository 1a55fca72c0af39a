// Stands in for Getui's com.igexin.sdk.GTServiceManager (closed push SDK, not served).
package com.igexin.sdk;

import android.content.Context;

/**
 * Holds the context the push SDK was started with (set by PushManager.initialize).
 */
public class GTServiceManager {

    public static Context context;
}
