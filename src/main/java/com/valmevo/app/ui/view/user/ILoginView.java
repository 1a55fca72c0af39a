/*
 * Login results and getters for tel, extra code and ver code; through IVerCodeView it also
 * receives code send results and the base view calls.
 */
package com.valmevo.app.ui.view.user;

import com.valmevo.app.model.entity.user.User;
import com.valmevo.support.error.ApiError;

/**
 * @Package: com.valmevo.app.ui.view.user
 * @ClassName: ILoginView
 */
public interface ILoginView extends IVerCodeView {
    void onLoginSuccess(User user);

    void onLoginFailure(ApiError error);

    String getTel();

    String getExtraCode();

    String getVerCode();

}
