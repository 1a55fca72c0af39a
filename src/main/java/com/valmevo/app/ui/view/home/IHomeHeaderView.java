/*
 * Header refresh result: InitData on success, ApiError on failure; no base view methods are
 * inherited.
 */
package com.valmevo.app.ui.view.home;

import com.valmevo.app.model.entity.InitData;
import com.valmevo.support.error.ApiError;

public interface IHomeHeaderView {
    void onRefreshHeaderSuccess(InitData initData);

    void onRefreshHeaderFail(ApiError error);
}
