/*
 * Each message type pairs a numeric code from 1 to 10 with a Chinese label; getValue returns a
 * plain int.
 */
package com.valmevo.app.model.entity.user;

/**
 * 消息类型，决定点击消息后的去向
 */
public enum MessageTypeEnum {
    /**
     * The codes run without gaps in declaration order, so each constant's code equals ordinal() +
     * 1.
     */
    ORDER_OK_MESSAGE(1, "订单返现到账"),
    ORDER_ERROR_MESSAGE(2, "订单比对错误"),
    ORDER_RECHECK_MESSAGE(3, "订单复核结果"),
    ORDER_APPEAL_MESSAGE(4, "订单申诉结果"),
    FANS_MESSAGE(5, "新增粉丝"),
    REWARD_MESSAGE(6, "粉丝奖励到账"),
    WITHDRAW_REJECT(7, "提现被拒绝"),
    H5(8, "H5页面"),
    ORDER_DETAIL(9, "订单详情"),
    ACCOUNT_RECORD_OUTCOME(10, "提现成功");

    private final int value;
    private final String desc;

    MessageTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
