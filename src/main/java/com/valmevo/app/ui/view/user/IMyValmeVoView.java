/*
 * Base view plus three success callbacks: a User, an OrderNum, and a message count as a boxed
 * Integer that may be null.
 */
package com.valmevo.app.ui.view.user;

import com.valmevo.app.model.entity.user.OrderNum;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.view.IBaseView;

/**
 * @Package: com.valmevo.app.ui.view.user
 * @ClassName: IMyValmeVoView
 */
public interface IMyValmeVoView extends IBaseView {
    void onRefreshUserInfoSuccess(User user);

    void onRefreshOrderNumSuccess(OrderNum orderNum);

    void onNewsMessageSuccess(Integer numMessage);
}
