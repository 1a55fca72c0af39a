// Stands in for Qiyu's com.qiyukf.unicorn.api.UnreadCountChangeListener (closed SDK, not served).
package com.qiyukf.unicorn.api;

/**
 * Hears the number of unread customer-service messages.
 */
public interface UnreadCountChangeListener {

    void onUnreadCountChange(int count);
}
