/*
 * Account info change results; success gets a Void argument, which can only ever be null.
 */
package com.valmevo.app.ui.view.user;

import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * 账号设置接口类
 */

public interface IAccountSetView extends IBaseView {
    void onModifyAccountInfoSuccess(Void response);

    void onModifyAccountInfoFailure(ApiError error);
}
