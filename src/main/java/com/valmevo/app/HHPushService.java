/*
 * A bare service with no binding: onBind returns null and no other callback is overridden.
 */
package com.valmevo.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务: 交给PushManager.initialize, 由推送SDK在其中运行, 应用本身不在这里做事
 */
public class HHPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
