/*
 * Withdraw record results; success passes a boxed Float, so it may be null and unboxing it would
 * throw.
 */
package com.valmevo.app.ui.view.user;

import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

public interface IWithdrawView extends IBaseView {
    void onWithdrawRecordSuccess(Float balanceWithDraw);

    void onWithdrawRecordFailure(ApiError error);
}
