/*
 * Register results: a User on success, an ApiError on failure; it does not extend IBaseView.
 */
package com.valmevo.app.ui.view.user;

import com.valmevo.app.model.entity.user.User;
import com.valmevo.support.error.ApiError;

/**
 * @Package: com.valmevo.app.ui.view.user
 * @ClassName: IRegisterView
 */
public interface IRegisterView {
    void onRegisterSuccess(User user);

    void onRegisterFailure(ApiError error);
}
