package com.valmevo.app.model.entity.user;

import lombok.Data;

@Data
public class OrderDetail {
	private long goodsId;	// 商品id
	private String mallName;	// 商城名称
	private String picUrl;	// 商品小图
	private String orderId;	// 订单信息
	private String goodsUrl;	// 商品原链接
	private String payPriceStr;	// 实付金额
	private int percent;	// 返利率
	private int buyNum;	// 购买数量
	/**
	 * These codes match OrderStateEnum values 0 to 10.
	 */
	private int orderState;	// 订单状态：0 待收货 1 待比对 2 已扣款 3 比对错误 4 待复核 5 复核不通过 6 待申诉 7 申诉不通过 8 复核通过 已返现 9 申诉通过 已返现 10 订单失效
	private String brandName;	// 品牌名
	private String title;	// 名称
	private int forNewOne;	// 新人首单
	private int newOnePercent;	// 首单返利（单位%）
	private long createTime;	// 创建时间的时间戳
	private long confirmTime;	// 确认时间的时间戳
	private long chargeTime;	// 扣款时间的时间戳
	private long aboutRebateTime;	// 返现时间的时间戳
	private String fanXian;	// 返现金额
	private String aboutRebateHour;	// 返现规则
	
	/**
	 * Returns the same value as the Lombok getter getFanXian.
	 */
	public String backFanLi(){
		return this.fanXian;
	}
}
