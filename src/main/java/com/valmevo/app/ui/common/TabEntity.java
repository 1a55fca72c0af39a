/*
 * Tab item that exposes its styled Spanned title through TabEntity2 and keeps a tab number beside
 * it.
 */
package com.valmevo.app.ui.common;

import android.text.Spanned;

import com.valmevo.support.view.tablayout.entity.TabEntity2;

/**
 * 时间Tab: 标题可带html样式
 */
public class TabEntity implements TabEntity2 {

    /** Tab编号(原数组中的下标) */
    private int tabId;

    private Spanned tabTitle;

    public TabEntity(int tabId, Spanned tabTitle) {
        this.tabId = tabId;
        this.tabTitle = tabTitle;
    }

    @Override
    public CharSequence getTabTitle() {
        return tabTitle;
    }
}
