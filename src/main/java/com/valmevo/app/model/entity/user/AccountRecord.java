/*
 * Lombok generates the accessors, equals, hashCode and toString for one account transaction
 * record, which keeps some amounts as preformatted strings.
 */
package com.valmevo.app.model.entity.user;

import lombok.Data;

@Data
public class AccountRecord {
    private int tranId;

    private int transType;

    private String transTypeName;

    private String money;

    private long createTime;

    private int income;

    private double poundage;

    // 实到金额
    private String recMoney;

    // 动作
    private int actionCode;

    // 手续费
    private String formatPoundage;
}
