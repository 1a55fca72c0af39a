/*
 * Implements WithdrawService over the get and post inherited from BaseHttpApi. Only withdraw uses
 * POST. The check, init and both paged list calls use GET, with null params where the interface
 * takes none. Each call hands over an anonymous TypeReference carrying the full Result type so the
 * response can be parsed into the payload its callback expects.
 */
package com.valmevo.app.model.impl;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.api.WithdrawService;
import com.valmevo.app.model.http.BaseHttpApi;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.Result;
import com.valmevo.app.model.entity.user.AccountRecord;
import com.valmevo.app.model.entity.user.GetWithDrawProcess;
import com.valmevo.app.model.entity.user.WithdrawInit;
import com.valmevo.app.model.entity.user.WithdrawResponse;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public class WithdrawApi extends BaseHttpApi implements WithdrawService {
    /**
     * The single result is a boxed Float inside Result, and the call sends no params.
     */
    @Override
    public void checkWithdraw(Context context, ResponseCallback<Float> callback) {
        get(context, "user/oauth/checkWithDraw", null, callback, new TypeReference<Result<Float>>() {
        });
    }

    @Override
    public void withdraw(Context context, RequestParams params, ResponseCallback<WithdrawResponse> callback) {
        // The one POST here; params go straight through and the reply is parsed into
        // WithdrawResponse.
        post(context, "user/oauth/userAccountWithdrawal", params, callback, new TypeReference<Result<WithdrawResponse>>() {
        });
    }

    @Override
    public void initWithdraw(Context context, ResponseCallback<WithdrawInit> callback) {
        get(context, "user/oauth/initWithDraw", null, callback, new TypeReference<Result<WithdrawInit>>() {
        });
    }

    @Override
    public void getAccountRecords(Context context, RequestParams params, ResponseCallback<Page<AccountRecord>> callback) {
        get(context, "user/oauth/getAccountWaterList", params, callback, new TypeReference<Result<Page<AccountRecord>>>() {
        });
    }

    /**
     * Pages of GetWithDrawProcess entries, fetched with GET like getAccountRecords.
     */
    @Override
    public void getWithdrawProcess(Context context, RequestParams params, ResponseCallback<Page<GetWithDrawProcess>> callback) {
        get(context, "user/oauth/getWithDrawProcess", params, callback, new TypeReference<Result<Page<GetWithDrawProcess>>>() {
        });

    }
}
