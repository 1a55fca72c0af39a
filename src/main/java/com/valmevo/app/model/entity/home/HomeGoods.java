/*
 * Holds one goods item for the home page, with prices kept as strings and ids as numbers.
 */
package com.valmevo.app.model.entity.home;

import lombok.Data;

@Data
public class HomeGoods {
    private String picUrl;
    private String goodsUrl;
    private String price;
    private String originalPrice;
    private long goodsId;
    private String fanXian;
    private String fanXianNew;
    private int forNewOne;
    private int brandId;
    private int brandGroup;
}
