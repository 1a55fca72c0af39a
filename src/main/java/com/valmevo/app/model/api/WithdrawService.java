/*
 * Declares the withdrawal calls: a check that yields a single Float, the withdrawal itself,
 * loading initial withdrawal data, and paged lists of account records and withdrawal progress.
 * Calls without RequestParams send no fields, and results come back through the typed
 * ResponseCallback.
 */
package com.valmevo.app.model.api;

import android.content.Context;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.AccountRecord;
import com.valmevo.app.model.entity.user.GetWithDrawProcess;
import com.valmevo.app.model.entity.user.WithdrawInit;
import com.valmevo.app.model.entity.user.WithdrawResponse;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public interface WithdrawService {
    void checkWithdraw(Context context, ResponseCallback<Float> callback);
    void withdraw(Context context, RequestParams params, ResponseCallback<WithdrawResponse> callback);
    void initWithdraw(Context context, ResponseCallback<WithdrawInit> callback);
    void getAccountRecords(Context context, RequestParams params, ResponseCallback<Page<AccountRecord>> callback);
    void getWithdrawProcess(Context context, RequestParams params, ResponseCallback<Page<GetWithDrawProcess>> callback);
}
