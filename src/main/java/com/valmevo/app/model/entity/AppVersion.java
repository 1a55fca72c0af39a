/*
 * The server's latest-version record, passed between screens as a Serializable.
 */
package com.valmevo.app.model.entity;

import android.content.Context;

import com.valmevo.support.util.AppUtil;

import java.io.Serializable;

import lombok.Data;

/**
 * 最新版本信息
 */
@Data
public class AppVersion implements Serializable {
    private int versionCode;
    private String versionName;
    /**
     * 更新说明
     */
    private String content;
    private String downloadUrl;

    /**
     * 服务器版本比当前安装的版本新时需要更新
     */
    public boolean isNeedUpdate(Context context) {
        // Compares versionCode only, so an equal code gives false even when versionName differs.
        return versionCode > AppUtil.getVersionCode(context);
    }
}
