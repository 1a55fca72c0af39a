// Stands in for Qiyu's com.qiyukf.unicorn.api.StatusBarNotificationConfig (closed SDK, not served); the app sets
// no values.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}
