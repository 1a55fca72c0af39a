/*
 * Handles push SDK callbacks through an intent service, acting only on message payloads and
 * leaving the other callbacks empty. A payload is decoded to a string, parsed with fastjson into a
 * PushMessage, and shown as a custom notification. Tapping it broadcasts to ClickReciver with the
 * message's Target, task id and message id. A non-zero message id is reported with code 0 when
 * shown, and ClickReciver later reports the tap with code 1 using the same id stored on the
 * Target.
 */
package com.valmevo.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.entity.PushMessage;
import com.valmevo.app.model.entity.Target;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.support.error.JsonUtils;
import com.valmevo.support.util.DateUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.logger.Logger;

import java.util.Random;

/**
 * 推送
 */
public class HHPushEventService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        if (payload == null) {
            return;
        }

        String data = new String(payload);
        Logger.d(data);
        // Parse errors and any exception raised while building the notification are caught here
        // and only logged, so one bad push does not crash the service.
        try {
            PushMessage pm = JsonUtils.parse(data, new TypeReference<PushMessage>() {
            });
            if (pm != null) {
                showNotification(context, pm, gtTransmitMessage.getTaskId(), gtTransmitMessage.getMessageId());
            }
        } catch (Exception e) {
            Logger.d("推送解析异常 = " +e.getMessage());
        }
    }

    /**
     * 展示Notification
     */
    private void showNotification(Context context, PushMessage pm, String taskId, String messageId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification();
        notification.icon = R.mipmap.ic_launcher;

        // Keeps any existing defaults and adds the default sound; auto-cancel removes the
        // notification once it is tapped.
        notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notification.tickerText = pm.getTitle();
        notification.when = System.currentTimeMillis();
        // Priority is set only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            notification.priority = Notification.PRIORITY_HIGH;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.push_layout);
        notification.contentView = views;
        views.setTextViewText(R.id.tv_title, pm.getTitle());
        views.setTextViewText(R.id.tv_content, pm.getContent());
        views.setTextViewText(R.id.tv_date, DateUtil.formatTime(System.currentTimeMillis()));

        Intent clickIntent = new Intent(context, ClickReciver.class);
        Target target = pm.target();
        // Copies the push id onto the Target so ClickReciver can report the tap against the same
        // message.
        target.setPushId(pm.getId());
        clickIntent.putExtra("push_target", target);
        clickIntent.putExtra("taskId", taskId);
        clickIntent.putExtra("messageId", messageId);
        // The same number serves as both the notification id and the PendingIntent request code. A
        // later push with the same id therefore replaces the earlier notification and, through
        // FLAG_UPDATE_CURRENT, its extras; two pushes with id 42, for example, leave one
        // notification pointing at the newer target.
        int notifyId = pm.getId() != null ? pm.getId() : new Random(1000).nextInt();
        PendingIntent clickPI = PendingIntent.getBroadcast(
                context, notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT
        );
        notification.contentIntent = clickPI;
        notificationManager.notify(notifyId, notification);

        // A message with id 0 is still shown but is not reported.
        if (pm.getId() != null && pm.getId() != 0){
            new AppPresenter().reportPush(context, pm.getId(), 0);
        }
    }

    /**
     * 以下回调不做处理
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }
}
