/*
 * Receives the broadcast sent when a push notification is tapped. It reads the Target packed into
 * the "push_target" extra, then either jumps straight to it or starts SplashActivity carrying it,
 * and finally reports the tap.
 */
package com.valmevo.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevo.app.model.entity.Target;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.ui.activity.SplashActivity;

public class ClickReciver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Target target = (Target) intent.getSerializableExtra("push_target");

        handlePushTarget(context, target);
		intent.getStringExtra("taskId");
		intent.getStringExtra("messageId");
	}

    /**
     * 处理推送点击：应用未运行或没有目标时，先启动SplashActivity并携带目标页面
     */
    private void handlePushTarget(Context context, Target target) {
        // The direct jump needs both the app marked alive and a target; the third argument true is
        // passed to Target.jump unchanged.
        if (AppManager.isAppAlive && target != null) {
            Target.jump(context, target, true);
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            if (target != null) {
                target.setPush(true);
                intent.putExtra("target", target);
            }
            // NEW_TASK is required because a receiver's context is not an Activity; CLEAR_TOP
            // drops any activities above an existing SplashActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        // Taps are reported with code 1, while the notification services report display with code
        // 0; a target without a pushId sends nothing.
        if (target != null && target.getPushId() != null) {
            new AppPresenter().reportPush(context, target.getPushId(), 1);
        }
    }
}
