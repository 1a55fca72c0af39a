/*
 * Declares the account calls: reading the user profile and order counts, sending and verifying
 * codes, logging in and out, binding an invite code, sending feedback, and updating profile,
 * password and withdrawal details, plus identity verification. Every method is asynchronous and
 * reports through a ResponseCallback typed by its payload. getUserInfo and getOrderNumber take no
 * RequestParams.
 */
package com.valmevo.app.model.api;

import android.content.Context;

import com.valmevo.app.model.entity.user.OrderNum;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public interface UserService {
    void getUserInfo(Context context, ResponseCallback<User> callback);

    void sendVerCode(Context context, RequestParams params, ResponseCallback<String> callback);

    /**
     * key picks the login route; UserApi.login accepts tel, wechat, wechat_bind_tel and pwd.
     */
    void login(Context context, RequestParams params, String key, ResponseCallback<User> callback);

    void getOrderNumber(Context context, ResponseCallback<OrderNum> callback);

    void getCode(Context context, RequestParams params, ResponseCallback<String> callback);

    void bindInviteCode(Context context, RequestParams params, ResponseCallback<User> callback);

    void logout(Context context, RequestParams params, ResponseCallback<Void> callback);

    void feedback(Context context, RequestParams params, ResponseCallback<Void> callback);

    void updateUserInfo(Context context, RequestParams params, ResponseCallback<Void> callback);

    void modifyPassword(Context context, RequestParams params, ResponseCallback<Void> callback);

    void verifyCode(Context context, RequestParams params, ResponseCallback<Void> callback);

    void setWithdrawInfo(Context context, RequestParams params, ResponseCallback<Void> callback);

    void verify(Context context, RequestParams params, ResponseCallback<Void> callback);
}
