/*
 * Builds the in-app web page addresses when the class loads, by appending fixed paths to
 * HHApplication.baseUrl, and opens them in an activity. Both open methods branch the same way. A
 * URL ending in dyrTeach goes to DYRIntroH5Activity with no extras, and any other URL goes to
 * H5Activity with the address in the "url" extra. openH5NewTask differs only by adding
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.valmevo.app;

import android.content.Context;
import android.content.Intent;

import com.valmevo.app.ui.activity.H5Activity;
import com.valmevo.app.ui.activity.my.dyr.DYRIntroH5Activity;

/**
 * H5页面导航(统一管理)
 */
public class H5Navigator {

    /** 关于我们 */
    public static final String aboutUsUrl = HHApplication.baseUrl + "H5/aboutUs";

    /** 帮助 */
    public static final String helpUrl = HHApplication.baseUrl + "H5/help";

    /** 货好介绍 */
    public static final String introUrl = HHApplication.baseUrl + "H5/intro?bottom=0";

    /** 如何找单 */
    public static final String howFindOrderUrl = HHApplication.baseUrl + "H5/howFindOrder";

    /** 代言人须知 */
    public static final String spokesmanNoticeUrl = HHApplication.baseUrl + "H5/spokesmanNotice";

    /** 代言人规则 */
    public static final String spokesRuleUrl = HHApplication.baseUrl + "H5/spokesRule";

    /** 购买规则 */
    public static final String buyRuleUrl = HHApplication.baseUrl + "H5/buyRule";

    /** 服务规则 */
    public static final String serviceRuleUrl = HHApplication.baseUrl + "H5/serviceRule";

    /** 订单示例 */
    public static final String orderDemoUrl = HHApplication.baseUrl + "H5/orderDemo";

    /** 怎么关注公众号 */
    public static final String followWeChatUrl = HHApplication.baseUrl + "H5/followWeChat";

    /** dyr教程页 */
    public static final String dyrTeachUrl = HHApplication.baseUrl + "H5/dyrTeach";

    /** 品牌 */
    public static final String brandGroupUrl = HHApplication.baseUrl + "H5/brandGroup";

    /** superMj介绍页 */
    public static final String superMjIndexUrl = HHApplication.baseUrl + "H5/superMjIndex";

    /**
     * 帮助中心答疑
     */
    public static final String accountAnswerHelpUrl = HHApplication.baseUrl + "H5/helpList/account-answer-5";

    /**
     * A null url throws NullPointerException at endsWith. Matching is by suffix only, so
     * dyrTeachUrl, or any address ending in dyrTeach, opens DYRIntroH5Activity, and the given URL
     * itself is not passed on.
     */
    public static void openH5(Context context, String url) {
        // dyr教程页
        if (url.endsWith("dyrTeach")) {
            Intent intent = new Intent(context, DYRIntroH5Activity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, H5Activity.class);
            // H5Activity receives the address under the "url" key, so that key must match what the
            // activity reads.
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    public static void openH5NewTask(Context context, String url) {
        // dyr教程页
        if (url.endsWith("dyrTeach")) {
            Intent intent = new Intent(context, DYRIntroH5Activity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity Context, such as a
            // service or the application context, where Android requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, H5Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
