/*
 * Adds the server's current time to a generic page of results.
 */
package com.valmevo.app.model.entity.user;

import com.valmevo.app.model.entity.Page;

import lombok.Data;

@Data
public class OrderPage<T> extends Page<T> {
	/**
	 * 当前服务器时间
	 */
	private long nowTime;
}
