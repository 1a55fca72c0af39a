/*
 * Ver code send results on top of the base view; success passes a String token, failure an
 * ApiError.
 */
package com.valmevo.app.ui.view.user;

import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * @Package: com.valmevo.app.ui.view.user
 * @ClassName: IVerCodeView
 */
public interface IVerCodeView extends IBaseView {
    void onVerCodeSendSuccess(String token);

    void onVerCodeSendFailure(ApiError error);
}
