/*
 * Withdraw process list results on top of the base view; success hands over a Page of
 * GetWithDrawProcess entries, failure an ApiError.
 */
package com.valmevo.app.ui.view.user.order;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.GetWithDrawProcess;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * 我的提现过程View
 */

public interface IGetWithDrawProcessView extends IBaseView {
    void onGetWithDrawProcessSuccess(Page<GetWithDrawProcess> getWithDrawProcessPage);

    void onGetWithDrawProcessFailure(ApiError error);
}
