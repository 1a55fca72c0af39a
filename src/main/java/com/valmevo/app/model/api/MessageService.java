/*
 * Declares the calls for the user's messages: paging through them, counting unread ones, opening
 * one and marking all as read. Results arrive later through the typed ResponseCallback.
 */
package com.valmevo.app.model.api;

import android.content.Context;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.Message;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public interface MessageService {
    void markAllRead(Context context, ResponseCallback<Void> callback);

    void getMessages(Context context, RequestParams params, ResponseCallback<Page<Message>> callback);

    void getUnreadCount(Context context, ResponseCallback<Integer> callback);

    void viewMessage(Context context, RequestParams params, ResponseCallback<Void> callback);
}
