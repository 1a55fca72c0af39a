// Stands in for Getui's com.igexin.sdk.PushManager (closed push SDK, not served): keeps the services the app
// hands in and answers the client id a run sets.
package com.igexin.sdk;

import android.content.Context;

/**
 * The push SDK's entry point.
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    /** Set by a run: the client id the push service gave this device. */
    public String clientId = "";

    /** Kept for a run: the push service handed to initialize. */
    public Class<?> pushService;

    /** Kept for a run: the message service handed to registerPushIntentService. */
    public Class<?> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> pushService) {
        GTServiceManager.context = context;
        this.pushService = pushService;
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        this.intentService = intentService;
    }

    public String getClientid(Context context) {
        return clientId;
    }
}
