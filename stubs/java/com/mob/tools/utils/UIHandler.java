// Stands in for MobTools' com.mob.tools.utils.UIHandler (ShareSDK's helper, closed, not served).
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts messages to a callback on the main thread.
 */
public class UIHandler {

    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}
