// Stands in for Qiyu's com.qiyukf.unicorn.api.Unicorn (closed customer-service SDK, not served). Customer service
// is not rebuilt: this keeps what init was handed and each chat the app opens, and passes on an unread count a
// run hands it to the registered listeners.
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer-service SDK's entry point.
 */
public class Unicorn {

    /** Kept for a run: what init was handed. */
    public static String appKey;
    public static YSFOptions options;
    public static UnicornImageLoader imageLoader;

    /** Kept for a run: each chat opened, with its title at the same index. */
    public static final List<ConsultSource> opened = new ArrayList<ConsultSource>();
    public static final List<String> openedTitles = new ArrayList<String>();

    /** Registered unread-count listeners. */
    public static final List<UnreadCountChangeListener> listeners = new ArrayList<UnreadCountChangeListener>();

    public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedTitles.add(title);
        opened.add(source);
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }

    /** Called by a run: the service now has count unread messages; every listener hears it. */
    public static void setUnreadCount(int count) {
        for (UnreadCountChangeListener listener : new ArrayList<UnreadCountChangeListener>(listeners)) {
            listener.onUnreadCountChange(count);
        }
    }
}
