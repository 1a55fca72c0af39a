package com.valmevo.app.model.entity.user;

import lombok.Data;

/**
 * Unset counts stay 0, since the fields are primitive ints.
 */
@Data
public class OrderNum {
	private int wait;	// 待返现
	private int success;	// 成功
	private int error;	// 失败
	private int complain;	// 申诉
}
