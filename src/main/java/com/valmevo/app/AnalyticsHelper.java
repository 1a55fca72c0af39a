/*
 * Sends analytics events by two routes. Target exposure and target actions go through a new
 * AppPresenter, tagged with the current user id as a string when logged in and with an empty
 * string otherwise. Plain actions go straight to MobclickAgent.onEvent, keyed by the enum's value.
 */
package com.valmevo.app;

import android.content.Context;

import com.valmevo.app.model.entity.TargetTypeEnum;
import com.valmevo.app.presenter.AppPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {

    /**
     * 上报目标事件
     */
    public static void recordTargetEvent(Context context, long targetId, int styleType, TargetTypeEnum targetType) {
        // Logged-out users are still reported, with an empty user id, so the exposure is recorded
        // in both cases.
        if (HHApplication.isLoggedIn()) {
            new AppPresenter().reportExposure(context, "" + HHApplication.getCurrentUserId(), targetId, styleType, targetType.getValue());
        } else {
            new AppPresenter().reportExposure(context, "", targetId, styleType, targetType.getValue());
        }
    }

    /**
     * 上报普通事件
     */
    public static void recordAction(Context context, ActionEnum actionEnum) {
        MobclickAgent.onEvent(context, actionEnum.getValue());
    }

    /**
     * 上报带参数的普通事件
     */
    public static void recordActionWithParam(Context context, ActionEnum actionEnum,
                                             String paramKey, String paramValue) {
        String key = actionEnum.getValue();
        // The single key/value pair is wrapped in a map because that is the form onEvent takes for
        // event attributes.
        Map<String, String> map = new HashMap<>();
        map.put(paramKey, paramValue);
        MobclickAgent.onEvent(context, key, map);
    }

    /**
     * 上报普通事件
     */
    public static void recordTarget(Context context, TargetTypeEnum targetTypeEnum) {
        if (HHApplication.isLoggedIn()) {
            new AppPresenter().reportUserAction(context, "" + HHApplication.getCurrentUserId(), targetTypeEnum.getValue());
        } else {
            new AppPresenter().reportUserAction(context, "", targetTypeEnum.getValue());
        }
    }

}
