/*
 * Seckill goods refresh results, delivered as a SeckillPage of Goods; extending IGoodsBuyView also
 * requires the purchase and base view callbacks.
 */
package com.valmevo.app.ui.view.home;

import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.home.SeckillPage;
import com.valmevo.app.ui.view.common.IGoodsBuyView;
import com.valmevo.support.error.ApiError;

public interface ISeckillGoodsView extends IGoodsBuyView {
    void onRefreshHomeGoods(SeckillPage<Goods> goods);

    void onRefreshHomeGoodsFail(ApiError error);
}
