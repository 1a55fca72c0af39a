/*
 * Implements FansService by mapping each call to one server path and handing it to the get or post
 * inherited from BaseHttpApi. Each call also passes an anonymous TypeReference subclass. This
 * keeps the full generic type, such as Result<Page<Fans>>, at run time so fastjson can parse the
 * response envelope and its payload. The type inside Result must match the callback's type
 * parameter. GET or POST is fixed per path, so switching one changes the request the server
 * receives.
 */
package com.valmevo.app.model.impl;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.api.FansService;
import com.valmevo.app.model.http.BaseHttpApi;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.Result;
import com.valmevo.app.model.entity.user.Fans;
import com.valmevo.app.model.entity.user.FansOrder;
import com.valmevo.app.model.entity.user.FansSearch;
import com.valmevo.app.model.entity.user.QRInfo;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public class FansApi extends BaseHttpApi implements FansService {
    @Override
    public void shareQRCode(Context context, ResponseCallback<Void> callback) {
        // This call takes no RequestParams, so null is passed as params.
        post(context, "fans/oauth/shareQRCode", null, callback, new TypeReference<Result<Void>>() {
        });
    }

    @Override
    public void checkInviteCode(Context context, RequestParams params, ResponseCallback<QRInfo> callback) {
        get(context, "fans/oauth/checkInviteCode", params, callback, new TypeReference<Result<QRInfo>>() {
        });
    }

    @Override
    public void updateSpokeInfo(Context context, RequestParams params, ResponseCallback<Void> callback) {
        // Posts to a user path, not a fans path, though it sits in this service.
        post(context, "user/oauth/updateUserSpokeInfo", params, callback, new TypeReference<Result<Void>>() {
        });
    }

    @Override
    public void getFans(Context context, RequestParams params, ResponseCallback<Page<Fans>> callback) {
        get(context, "distribute/oauth/fans", params, callback, new TypeReference<Result<Page<Fans>>>() {
        });
    }

    @Override
    public void searchFans(Context context, RequestParams params, ResponseCallback<FansSearch> callback) {
        get(context, "distribute/oauth/searchFans", params, callback, new TypeReference<Result<FansSearch>>() {
        });
    }

    @Override
    public void getFansOrders(Context context, RequestParams params, ResponseCallback<Page<FansOrder>> callback) {
        // Sent as POST, unlike getFans and searchFans, the other list calls here, which use GET.
        post(context, "user/oauth/getFansSalesInfo", params, callback, new TypeReference<Result<Page<FansOrder>>>() {
        });
    }

}
