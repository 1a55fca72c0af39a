/*
 * Each share place pairs a numeric code from 1 to 3 with a Chinese label; getValue returns a plain
 * int.
 */
package com.valmevo.app.model.entity;

/**
 * 分享位置，随分享统计上报
 */
public enum SharePlaceEnum {
    BRAND_GROUP_INDEX(1, "品牌团首页"),
    QR_SHARE(2, "我的二维码"),
    GOODS_QR_SHARE(3, "商品二维码海报");

    private final int value;
    private final String desc;

    SharePlaceEnum(int value, String desc) {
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
