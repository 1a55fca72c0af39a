/*
 * Receives the same push SDK's broadcasts. Action 10001 carries a payload, task id and message id
 * in the extras, and 10002 carries the client id, which is read but not stored. Payloads are
 * handled as in HHPushEventService, except that no push id is copied onto the Target and no
 * display report is sent, so ClickReciver reports a tap only if the Target already has a pushId.
 */
package com.valmevo.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.entity.PushMessage;
import com.valmevo.support.error.JsonUtils;
import com.valmevo.support.util.DateUtil;
import com.orhanobut.logger.Logger;

/**
 * 推送
 */

public class HHPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Any action other than 10001 or 10002 reaches default and is ignored.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传（payload）数据
                String taskId = bundle.getString("taskid");
                String messageId = bundle.getString("messageid");

                byte[] payload = bundle.getByteArray("payload");
                if (payload == null) {
                    return;
                }

                String data = new String(payload);
                Logger.d(data);
                // Parse and notification errors are caught and logged instead of being thrown out
                // of onReceive.
                try {
                    PushMessage pm = JsonUtils.parse(data, new TypeReference<PushMessage>() {
                    });
                    if (pm != null) {
                        showNotification(context, pm, taskId, messageId);
                    }
                } catch (Exception e) {
                    Logger.d("推送解析异常 = " +e.getMessage());
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                bundle.getString("clientid");
                break;
            default:
                break;
        }
    }

    /**
     * 展示Notification
     */
    private void showNotification(Context context, PushMessage pm, String taskId, String messageId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification();
        notification.icon = R.mipmap.ic_launcher;

        notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notification.tickerText = pm.getTitle();
        notification.when = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            notification.priority = Notification.PRIORITY_HIGH;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.push_layout);
        notification.contentView = views;
        views.setTextViewText(R.id.tv_title, pm.getTitle());
        views.setTextViewText(R.id.tv_content, pm.getContent());
        views.setTextViewText(R.id.tv_date, DateUtil.formatTime(System.currentTimeMillis()));

        Intent clickIntent = new Intent(context, ClickReciver.class);
        // The Target from pm.target() is passed as is, without a push id being set.
        clickIntent.putExtra("push_target", pm.target());
        clickIntent.putExtra("taskId", taskId);
        clickIntent.putExtra("messageId", messageId);
        // Casting the millisecond time to int keeps only its low 32 bits, so the id can be
        // negative. Because it differs for pushes a millisecond or more apart, each push gets its
        // own notification and PendingIntent instead of replacing the previous one.
        int notifyId = (int) System.currentTimeMillis();
        PendingIntent clickPI = PendingIntent.getBroadcast(
                context, notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT
        );
        notification.contentIntent = clickPI;

        notificationManager.notify(notifyId, notification);
    }
}
