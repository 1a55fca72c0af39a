/*
 * My fans list results on top of the base view: a Page of Fans on success, an ApiError on failure.
 */
package com.valmevo.app.ui.view.user.dry;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.Fans;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 *我的粉丝View
 */

public interface IMyFansView extends IBaseView {
    void onMyFansSuccess(Page<Fans> fansPage);

    void onMyFansFailure(ApiError error);

}
