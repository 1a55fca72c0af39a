/*
 * Account record list results on top of the base view; success hands over a Page of AccountRecord
 * entries, failure an ApiError.
 */
package com.valmevo.app.ui.view.user;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.AccountRecord;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * @Package: com.valmevo.app.ui.view.user
 * @ClassName: IAccountRecordView
 */
public interface IAccountRecordView extends IBaseView {
    void onAccountRecordSuccess(Page<AccountRecord> page);

    void onAccountRecordFailure(ApiError error);
}
