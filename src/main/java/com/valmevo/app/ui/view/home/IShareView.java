/*
 * Share info fetch results on top of the base view: ShareInfo on success, ApiError on failure.
 */
package com.valmevo.app.ui.view.home;

import com.valmevo.app.model.entity.home.ShareInfo;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

public interface IShareView extends IBaseView {

    void onShareInfoSuccess(ShareInfo shareInfo);

    void onShareInfoFailure(ApiError error);
}
