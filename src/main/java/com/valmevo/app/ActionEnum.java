/*
 * Defines the analytics event catalogue: each constant pairs a short event code, held as the
 * value, with a readable description, and the codes are grouped by prefix such as LOGIN_, WDHH_,
 * MANJIAN_ and XLMS_. Callers pick a constant and read getValue or getDesc; nothing in the enum
 * sends events itself.
 */
package com.valmevo.app;

/**
 * 统计事件枚举：事件值与描述
 */
public enum ActionEnum {

    购物清单_Tab ("GWQD_Tab","购物清单_Tab"),

    货好介绍_Tab("HHJS_Tab","商城介绍_Tab"),

    登录_登录成功("LOGIN_LoginSuccess","登录_登录成功"),
    登录_密码登录("LOGIN_PwdLogin","登录_密码登录"),
    登录_密码登录成功("LOGIN_PwdLoginSuccess","登录_密码登录成功"),
    登录_获取验证码("LOGIN_VerCode","登录_获取验证码"),
    登录_微信登录("LOGIN_WeChatLogin","登录_微信登录"),
    登录_微信登录成功("LOGIN_WeChatLoginSuccess","登录_微信登录成功"),

    我的货好_所有订单("WDHH_AllOrder","我的商城_所有订单"),
    我的货好_代言人申请("WDHH_ApplyDyr","我的商城_代言人申请"),
    我的货好_余额关注公众号("WDHH_BalanceFollowWechat","我的商城_余额关注公众号"),
    我的货好_我要成为代言人("WDHH_BeDyr","我的商城_我要成为代言人"),
    我的货好_帮助与咨询("WDHH_ContactCustomer","我的商城_帮助与咨询"),
    我的货好_待返订单("WDHH_DaiFanOrder","我的商城_待返订单"),
    我的货好_代言人分享("WDHH_DyrShare","我的商城_代言人分享"),
    我的货好_错误订单("WDHH_ErrorOrder","我的商城_错误订单"),
    我的货好_代言人粉丝订单搜索("WDHH_FansOrderSearch","我的商城_代言人粉丝订单搜索"),
    我的货好_代言人粉丝搜索("WDHH_FansSearch","我的商城_代言人粉丝搜索"),
    我的货好_登录("WDHH_Login","我的商城_登录"),
    我的货好_申诉订单("WDHH_ShenSuOrder","我的商城_申诉订单"),
    我的货好_Tab("WDHH_Tab","我的商城_Tab"),

    超级满减_Tab("MANJIAN_Tab","超级满减_Tab"),
    超级满减_购买返回("MANJIAN_BuyBack","超级满减_购买返回"),
    超级满减_购买关闭("MANJIAN_BuyClose","超级满减_购买关闭"),
    超级满减_购买刷新("MANJIAN_BuyRefresh","超级满减_购买刷新"),
    超级满减_付款成功("MANJIAN_PaySuccess","超级满减_付款成功"),

    /**
     * Declaration order only matters for ordinal() and values(), so moving this constant next to
     * the other WDHH_ entries would change both.
     */
    我的货好_已返订单("WDHH_YiFanOrder","我的商城_已返订单"),

    限量秒杀_购买返回("XLMS_BuyBack","限量秒杀_购买返回"),
    限量秒杀_购买关闭("XLMS_BuyClose","限量秒杀_购买关闭"),
    限量秒杀_购买刷新("XLMS_BuyRefresh","限量秒杀_购买刷新"),
    限量秒杀_购买规则("XLMS_BuyRule","限量秒杀_购买规则"),
    限量秒杀_付款成功("XLMS_PaySuccess","限量秒杀_付款成功"),
    限量秒杀_马上抢("XLMS_Qiang","限量秒杀_马上抢"),
    限量秒杀_分享("XLMS_Share","限量秒杀_分享"),
    限量秒杀_Tab("XLMS_Tab","限量秒杀_Tab"),
    限量秒杀_去看看("XLMS_Watch","限量秒杀_去看看"),
    限量秒杀_购买页查看返利时间("XLMS_WatchFanLiTime","限量秒杀_购买页查看返利时间"),

    登录用户启动("Login_User_Boot","登录用户启动"),

    首页三空格之左图("HOME_PIT_GRIDS_LEFT","首页三空格之左图"),
    首页三空格之右上图("HOME_PIT_GRIDS_RIGHTTOP","首页三空格之右上图"),
    首页三空格之右下图("HOME_PIT_GRIDS_RIGHTBOTTOM","首页三空格之右下图")
    ;

    /**
     * Each event code appears once in this list, so the value alone identifies the event.
     */
    private String value;

    private String desc;

    /**
     * Fills both fields from each constant's pair, event code first and description second.
     */
    ActionEnum(String s,String d){
        value = s;
        desc = d;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Enum constants are single shared instances, so a setter call changes the value or
     * description seen by every user of that constant for the rest of the process.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
