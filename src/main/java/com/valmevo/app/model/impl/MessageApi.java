/*
 * Implements MessageService as four POST calls through the post inherited from BaseHttpApi, each
 * to its own user path. The anonymous TypeReference keeps the generic Result type at run time so
 * the response body can be parsed into the payload type the callback expects.
 */
package com.valmevo.app.model.impl;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.api.MessageService;
import com.valmevo.app.model.http.BaseHttpApi;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.Result;
import com.valmevo.app.model.entity.user.Message;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public class MessageApi extends BaseHttpApi implements MessageService {
    @Override
    public void markAllRead(Context context, ResponseCallback<Void> callback) {
        // Takes no RequestParams, so null goes as params; getUnreadCount does the same.
        post(context, "user/oauth/messageAllRead", null, callback, new TypeReference<Result<Void>>() {
        });
    }

    @Override
    public void getMessages(Context context, RequestParams params, ResponseCallback<Page<Message>> callback) {
        post(context, "user/oauth/getUserMessage", params, callback, new TypeReference<Result<Page<Message>>>() {
        });
    }

    @Override
    public void getUnreadCount(Context context, ResponseCallback<Integer> callback) {
        // The unread count arrives as a boxed Integer inside Result.
        post(context, "user/oauth/unreadMsgNumber", null, callback, new TypeReference<Result<Integer>>() {
        });
    }

    @Override
    public void viewMessage(Context context, RequestParams params, ResponseCallback<Void> callback) {
        post(context, "user/oauth/lookMessage", params, callback, new TypeReference<Result<Void>>() {
        });
    }
}
