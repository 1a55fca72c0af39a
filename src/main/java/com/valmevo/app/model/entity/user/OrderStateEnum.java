/*
 * Pairs each order state code with a constant and a Chinese label; ALL uses code -1 and covers all
 * orders or orders whose information is lost.
 */
package com.valmevo.app.model.entity.user;

public enum OrderStateEnum {
	// 订单状态：0 待收货 1 待比对 2 已扣款 3 比对错误 4 待复核 5 复核不通过 6 待申诉 7 申诉不通过 8 复核通过 已返现 9 申诉通过 已返现 10 订单失效
	ALL(-1,"全部/信息丢失订单"),WAIT_CONFIRM_TAKE(0,"待确认收货"),WAIT_COMPARISON(1,"待比对"),ALREADY_CHARGE(2,"已扣款"),COMPARISON_ERROR(3,"比对错误"),WAIT_CHECK(4,"待复核"),CHECK_NO_PASS(5,"复核不通过"),WAIT_COMPLAIN(6,"待申诉"),COMPLAIN_NO_PASS(7,"申诉不通过"),CHECK_PASS(8,"复核通过 已返现"),COMPLAIN_PASS(9,"申诉通过 已返现"),ORDER_FAILURE(10,"订单失效");
	
	/**
	 * Code from -1 to 10, set in declaration order but independent of ordinal(); WAIT_CONFIRM_TAKE
	 * is ordinal 1 but value 0.
	 */
	private Integer value;
	private String desc;

	OrderStateEnum(Integer value, String desc) {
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

	public void setValue(Integer value) {
		this.value = value;
	}
}
