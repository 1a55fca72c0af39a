/*
 * Bundles the script and regex patterns used when buying goods, plus a helper that opens the goods
 * purchase screen.
 */
package com.valmevo.app.model.entity.home;

import android.content.Context;
import android.content.Intent;

import com.valmevo.app.ui.activity.buy.GoodsBuyActivity;

import lombok.Data;

@Data
public class BuyRule {

    /**
     * Starts GoodsBuyActivity with no extras, so this call passes no rule or goods to that screen.
     */
    public static void goBuy(Context context) {
        Intent intent = new Intent(context, GoodsBuyActivity.class);
        context.startActivity(intent);
    }

    private String orderSpiderJs;
    private String orderPattern = "pay_order_id=\\d*";
    private String successPattern = "awid=\\w*";
    private String goodsPattern = "id=\\d*";
    private String freightPattern = "\\d+.\\d+";
    private String from;
    private Goods goods;

    /**
     * Forwards the lock time to goods and does nothing while goods is null.
     */
    public void setLockTime(long time) {
        if (goods != null)
            goods.setLockTime(time);
    }
}
