/*
 * A Goods entry with an added lockTime value and a select flag, whose accessors Lombok generates.
 */
package com.valmevo.app.model.entity.home;

import lombok.Data;

@Data
public class ShopListGoods extends Goods{
    private long lockTime;
    private boolean select;
}
