package com.valmevo.app.model.entity.user;

import lombok.Data;

@Data
public class QRInfo {
	private String QRCodeUrl;	// 二维码内容
	private String inviteCode;	// 邀请码
	private String shareTime;	// 分享时间
	
	private String bgpic;	//	背景图
	private String bgcolor;	//背景色(RGB值,如:#FF0000)
	/**
	 * Starts at 600 unless set. picWidth and picHeight have no default and stay 0.
	 */
	private int qrwidth = 600;	// 存放二维码区域宽度,按600算
	private int picWidth;	//	最终图片宽度
	private int picHeight;	//	最终图片高度
	private int sequenceId;	//	用户编号ID
	private int styleNum;	//	生成风格编号
}
