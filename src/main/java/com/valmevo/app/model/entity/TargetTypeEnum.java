/*
 * Gives each target kind the numeric code that Target compares against its type and jumpType
 * fields. A readable label comes with each code.
 */
package com.valmevo.app.model.entity;

/**
 * 跳转类型枚举
 */
public enum TargetTypeEnum {
    GOODS(1, "商品"),
    H5(2, "H5页面"),
    /**
     * It is declared out of numeric order, which does not matter because lookups compare codes,
     * not positions.
     */
    HOME_TAB(15, "tab页"),
    BRAND_GROUP(3, "品牌团"),
    SECKILL_INDEX_BANNER(4, "限量秒杀首页横幅"),
    SPLASH_ADV(5, "启动广告动态欢迎页"),
    HOME_WINDOW(6, "视窗"),
    BRAND_GROUP_INDEX_BANNER(7, "品牌团首页横幅"),
    ORDER_DETAIL(8, "订单详情页"),
    ERROR_ORDER(9, "错误订单页面，并且定位到订单（用于订单复核错误提醒，比对错误提醒）"),
    SHENGSU_ORDER(10, "申诉订单页面，并且定位到订单（用于订单申诉错误提醒）"),
    ACCOUNT_RECORD_INCOME(11, "收支明细-收入页面（用于返现到账，粉丝奖励到账提醒）"),
    LEVEL1_FANS(12, "代言人一度粉丝页面（用于新增一度粉丝提醒）"),
    MESSAGE_CENTER(13, "消息中心，并定位到该消息（用于提现被拒绝提醒）"),
    ACCOUNT_RECORD_OUTCOME(14, "收支明细-支出页面（用于用户提现成功提醒）"),
    HOME_GRID_PIC(16, "首页三空格");

    private Integer value;

    private String desc;

    private TargetTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getValue() {
        return value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Constants are single shared instances, so this changes the code for every use in the
     * process.
     */
    public void setValue(Integer value) {
        this.value = value;
    }

}
