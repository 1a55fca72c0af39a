// Stands in for ShareSDK's cn.sharesdk.framework.PlatformDb (closed SDK, not served): the signed-in account's
// values, filled from Platform.account when a sign-in completes.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * The account stored for one platform, by key.
 */
public class PlatformDb {

    private final Map<String, String> values = new HashMap<String, String>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserGender() {
        return get("gender");
    }

    public String getUserIcon() {
        return get("icon");
    }
}
