package com.valmevo.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valmevo.app.HHApplication;
import com.valmevo.app.model.entity.InitData;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.common.QYImageLoader;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.util.DesUtil;
import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;

public class QYHelper {

    /** 七鱼咨询人工客服消息数 */
    public static int unreadCount = 0;

    /**
     *
     * @param enable
     * false：表示取消注册监听，仅在不需要监听的场景下使用
     * true：表示注册监听，不使用时最好取消注册，开发者可以在相应的生命周期监听相关事件，如下：
     * onCreate:true; onDestroy:false
     */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener,
            boolean enable) {
        Unicorn.addUnreadCountChangeListener(listener, enable);
    }

    public static void consultService(Context context, String sourceUrl, String sourceTitle,
            ProductDetail productDetail) {
        ConsultSource source = new ConsultSource(sourceUrl, sourceTitle, null);
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(context, "在线客服", source);
    }

    /**
     * 初始化七鱼
     */
    public static void initQY(Context context) {
        String key = "";
        try {
            key = DesUtil.decrypt(((InitData) DataCache.get(context, "INIT")).getQyAppId(), "YOUR_DES_KEY", "00000000");
        } catch (Exception e) {
            Logger.d(e.getMessage(), new Object[0]);
        }

        YSFOptions options = new YSFOptions();
        UICustomization uiCustomization = new UICustomization();
        User user = HHApplication.getCurrentUser();
        uiCustomization.leftAvatar = "drawable://2130903091";
        if (user != null) {
            uiCustomization.rightAvatar = user.getHeaderPic();
        }
        uiCustomization.hideAudio = true;//Hide the speech layout button.
        uiCustomization.hideKeyboardOnEnterConsult = true;//Automatically hidden Keyboard.
        options.uiCustomization = uiCustomization;

        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.savePowerConfig = new SavePowerConfig();
        //不使用七鱼的状态栏消息通知
        options.statusBarNotificationConfig = null;

        Unicorn.init(context, key, options, new QYImageLoader());
    }

    public static void parseIntent(Activity activity) {
        //点击通知栏消息时直接打开七鱼客服界面，没有可传的参数
        if (activity.getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            consultService(activity, null, null, null);
            //清除Intent，避免重复打开
            activity.setIntent(new Intent());
        }
    }

    public static void setUnReadMessage(TextView tvUnreadMessage, int unReadCount) {
        tvUnreadMessage.setVisibility((unReadCount > 0) ? View.VISIBLE : View.GONE);
        if (unReadCount > 9) {
            tvUnreadMessage.setText("9+");
        } else if (unReadCount > 0) {
            tvUnreadMessage.setText(String.valueOf(unReadCount));
        }
    }

}
