// Stands in for Qiyu's com.qiyukf.unicorn.api.YSFOptions (closed SDK, not served): options handed to Unicorn.init.
package com.qiyukf.unicorn.api;

public class YSFOptions {

    public UICustomization uiCustomization;

    public StatusBarNotificationConfig statusBarNotificationConfig;

    public SavePowerConfig savePowerConfig;
}
