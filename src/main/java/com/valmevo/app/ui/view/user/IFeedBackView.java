/*
 * Feedback submit results, plus two getters through which the view supplies the content and tel
 * text.
 */
package com.valmevo.app.ui.view.user;

import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

public interface IFeedBackView extends IBaseView {
    void onFeedBackSuccess(Void response);

    void onFeedBackFailure(ApiError error);

    String getFeedBackContent();
    String getFeedBackTel();
}
