// Stands in for ShareSDK's cn.sharesdk.framework.ShareSDK (closed SDK, not served).
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Entry point: hands out platforms by name.
 */
public class ShareSDK {

    /** Nothing to set up: no app keys, no servers. */
    public static void initSDK(Context context) {
    }

    /** No web page signs in here, so there is no cookie to drop. */
    public static void removeCookieOnAuthorize(boolean remove) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }
}
