/*
 * Implements UserService by routing each call to one server path through the get or post inherited
 * from BaseHttpApi. Only getUserInfo uses GET; all the others use POST. login picks among four
 * paths from its type argument before posting, so one result shape, Result<User>, serves tel,
 * WeChat, WeChat bind-tel and password logins. Each call passes an anonymous TypeReference so the
 * generic Result type survives erasure for parsing.
 */
package com.valmevo.app.model.impl;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.api.UserService;
import com.valmevo.app.model.http.BaseHttpApi;
import com.valmevo.app.model.entity.Result;
import com.valmevo.app.model.entity.user.OrderNum;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public class UserApi extends BaseHttpApi implements UserService {
    /**
     * Takes no RequestParams, so null is passed and the body is parsed into Result<User>.
     */
    @Override
    public void getUserInfo(Context context, ResponseCallback<User> callback) {
        get(context, "user/oauth/getUserInfo", null, callback, new TypeReference<Result<User>>() {
        });
    }

    @Override
    public void sendVerCode(Context context, RequestParams params, ResponseCallback<String> callback) {
        post(context, "sms/verCode", params, callback, new TypeReference<Result<String>>() {
        });
    }

    @Override
    public void login(Context context, RequestParams params, String type, ResponseCallback<User> callback) {
        // Stays null when type matches none of the four values, including when type is null, and
        // is then passed to post as is.
        String url = null;
        // Calling equals on the literal keeps the test from throwing when type is null. The first
        // match wins: for example, "pwd" fails the three earlier checks and sets user/pwdLogin.
        if ("tel".equals(type)) {
            url = "user/userTelLogin";
        } else if ("wechat".equals(type)) {
            url = "user/userWechatLogin";
        }else if ("wechat_bind_tel".equals(type)) {
            url = "user/userBindTel";
        }else if ("pwd".equals(type)) {
            url = "user/pwdLogin";
        }
        post(context, url, params, callback, new TypeReference<Result<User>>() {
        });
    }

    @Override
    public void getOrderNumber(Context context, ResponseCallback<OrderNum> callback) {
        // Hits an order path though it belongs to the user service; no params are sent.
        post(context, "order/oauth/getAppOrderNumberByState", null, callback, new TypeReference<Result<OrderNum>>() {
        });
    }

    @Override
    public void getCode(Context context, RequestParams params, ResponseCallback<String> callback) {
        post(context, "user/getCode", params, callback, new TypeReference<Result<String>>() {
        });
    }

    @Override
    public void bindInviteCode(Context context, RequestParams params, ResponseCallback<User> callback) {
        post(context, "user/userBindInviteCode", params, callback, new TypeReference<Result<User>>() {
        });
    }

    @Override
    public void logout(Context context, RequestParams params, ResponseCallback<Void> callback) {
        post(context, "user/oauth/userLoginOut", params, callback, new TypeReference<Result<Void>>() {
        });
    }

    @Override
    public void feedback(Context context, RequestParams params, ResponseCallback<Void> callback) {
        post(context, "user/oauth/userfeedback", params, callback, new TypeReference<Result<Void>>() {
        });
    }

    @Override
    public void updateUserInfo(Context context, RequestParams params, ResponseCallback<Void> callback) {
        post(context, "user/oauth/updateUserInfo", params, callback, new TypeReference<Result<Void>>() {
        });
    }

    @Override
    public void modifyPassword(Context context, RequestParams params, ResponseCallback<Void> callback) {
        post(context, "user/oauth/modifyPwd", params, callback, new TypeReference<Result<Void>>() {
        });
    }


    @Override
    public void verifyCode(Context context, RequestParams params, ResponseCallback<Void> callback) {
        // verifyCode and verify post to separate paths, user/verifiedCode and user/verified; keep
        // them apart when editing.
        post(context, "user/verifiedCode", params, callback, new TypeReference<Result<Void>>() {
        });
    }


    @Override
    public void setWithdrawInfo(Context context, RequestParams params, ResponseCallback<Void> callback) {
        post(context, "user/setWithDrawInfo", params, callback, new TypeReference<Result<Void>>() {
        });
    }

    @Override
    public void verify(Context context, RequestParams params, ResponseCallback<Void> callback) {
        post(context, "user/verified", params, callback, new TypeReference<Result<Void>>() {
        });
    }
}
