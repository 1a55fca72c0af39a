/*
 * Each sale state carries a numeric code from 0 to 3 and a Chinese label; getValue returns the
 * code boxed as an Integer.
 */
package com.valmevo.app.model.entity;

/**
 * 商品销售状态
 */
public enum GoodsSaleStateEnum {
    NORMAL(0, "正常"),
    TENSION(1, "库存紧张"),
    ROB_OUT(2, "已抢光"),
    SOLD_OUT(3, "已售罄");

    private final Integer value;
    private final String desc;

    GoodsSaleStateEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
