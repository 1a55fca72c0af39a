/*
 * The view supplies a des string for the recheck appeal and gets either a Void success, which is
 * always null, or an ApiError.
 */
package com.valmevo.app.ui.view.user.order;

import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 *  订单申诉复审
 */

public interface IOrderAppealReCheckView extends IBaseView {
    String getDes();

    void onSubmitAppealReCheckSuccess(Void response);
    void onSubmitAppealReCheckFailure(ApiError error);
}
