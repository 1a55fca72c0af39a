/*
 * Holds one brand group: its brand id, cover picture, a scale value and its goods.
 */
package com.valmevo.app.model.entity.home;

import java.util.List;

import lombok.Data;

/**
 * TAG:品牌团
 */
@Data
public class BrandGroup {

    private int brandId;
    private String bigPic;//品牌封面大图，加载图像属性为不进行内存缓存
    private int topScale;
    private List<HomeGoods> bgActivityGoodsList;

}
