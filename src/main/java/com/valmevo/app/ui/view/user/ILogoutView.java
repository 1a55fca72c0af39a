/*
 * Logout results on top of the base view; the Void success argument is always null.
 */
package com.valmevo.app.ui.view.user;

import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * 退出登录接口
 */

public interface ILogoutView extends IBaseView{
    void onLogoutSuccess(Void response);

    void onLogoutFailure(ApiError error);
}
