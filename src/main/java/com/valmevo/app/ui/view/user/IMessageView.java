/*
 * Message list page results, plus success callbacks for watching one message or all of them; both
 * take Void, which can only be null.
 */
package com.valmevo.app.ui.view.user;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.Message;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * @Package: com.valmevo.app.ui.view.user
 * @ClassName: IMessageView
 */
public interface IMessageView extends IBaseView {
    void onMessageSuccess(Page<Message> page);

    void onMessageFailure(ApiError error);

    void onWatchMessageSuccess(Void response);

    void onWatchAllMessageSuccess(Void response);
}
