/*
 * Each trade type pairs a numeric code from 1 to 3 with a Chinese label; getValue returns a boxed
 * Integer.
 */
package com.valmevo.app.model.entity.user;

/**
 * 收支明细的交易类型
 */
public enum GoodTradesEnum {
    REBATE(1, "购物返现"),
    FANS_REWARD(2, "粉丝奖励"),
    GET_MONEY(3, "提现");

    private final Integer value;
    private final String desc;

    GoodTradesEnum(Integer value, String desc) {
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
