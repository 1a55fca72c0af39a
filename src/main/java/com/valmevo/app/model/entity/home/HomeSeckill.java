/*
 * Lombok @Data bean pairing a long seckill time with a list of HomeGoods items.
 */
package com.valmevo.app.model.entity.home;

import java.util.List;

import lombok.Data;

@Data
public class HomeSeckill {
    private long seckillTime;
    private List<HomeGoods> list;
}
