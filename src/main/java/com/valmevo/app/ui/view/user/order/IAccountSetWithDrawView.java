/*
 * Two result pairs on top of the base view: withdraw init data as WithdrawInit, and the withdraw
 * submission as WithdrawResponse, each with an ApiError failure.
 */
package com.valmevo.app.ui.view.user.order;

import com.valmevo.app.model.entity.user.WithdrawInit;
import com.valmevo.app.model.entity.user.WithdrawResponse;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

public interface IAccountSetWithDrawView extends IBaseView {
    void onWithdrawInitSuccess(WithdrawInit response);

    void onWithdrawInitFailure(ApiError error);
    void onAccountSetWithDrawSuccess(WithdrawResponse response);

    void onAccountSetWithDrawFailure(ApiError error);
}
