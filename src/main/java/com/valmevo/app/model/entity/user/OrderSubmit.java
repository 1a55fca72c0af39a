/*
 * Carries an order number, its state and its cashback time, both as text.
 */
package com.valmevo.app.model.entity.user;

import lombok.Data;

@Data
public class OrderSubmit {
	/**
	 * 订单编号
	 */
	private Long orderId;
	/**
	 * 订单状态
	 */
	private String orderState;
	/**
	 * 返现时间
	 */
	private String fanXianTime;
}
