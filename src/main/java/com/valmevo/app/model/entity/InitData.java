/*
 * Serializable holder of the start-up settings: the start ad, the focus pictures and banners of
 * the flash-sale and brand-group sections, display switches, and the customer-service key. Lombok
 * generates its accessors, and a boolean switch that is never set stays false.
 */
package com.valmevo.app.model.entity;

import com.valmevo.app.model.entity.home.Focus;
import com.valmevo.app.model.entity.home.Pit;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 启动时获取的初始化数据，缓存于 "INIT"
 */
@Data
public class InitData implements Serializable {
    /**
     * 启动广告
     */
    private Pit startBanner;
    private boolean showSuperMj;
    /**
     * 限量秒杀焦点图与横幅
     */
    private List<Focus> focusList;
    private Pit indexBanner;
    /**
     * 品牌团焦点图与横幅
     */
    private List<Focus> brandGroupFocusList;
    private Pit brandGroupIndexBanner;
    private boolean showDate;
    private boolean showBrand;
    /**
     * 丢单入口开关
     */
    private boolean diuDanSwitch;
    /**
     * 七鱼客服 appKey（DES加密）
     */
    private String qyAppId;
}
