/*
 * Lombok data holder for one order placed by a fan, with price and order state.
 */
package com.valmevo.app.model.entity.user;

import lombok.Data;

@Data
public class FansOrder {
    private String nick;

    private String headerPic;

    private long createTime;

    private float payPrice;

    private long userId;

    private int orderState;

    private long aboutRebateTime;
}
