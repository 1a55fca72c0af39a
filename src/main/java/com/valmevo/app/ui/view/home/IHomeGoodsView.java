/*
 * Callbacks a view implements to get refreshed home goods or the refresh error, on top of the
 * buy-view callbacks.
 */
package com.valmevo.app.ui.view.home;

import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.home.HomePage;
import com.valmevo.app.ui.view.common.IGoodsBuyView;
import com.valmevo.support.error.ApiError;

public interface IHomeGoodsView extends IGoodsBuyView {

    /**
     * Gets the HomePage of Goods from a successful refresh.
     */
    void onRefreshHomeGoods(HomePage<Goods> homePage);

    /**
     * Gets the ApiError when the refresh fails.
     */
    void onRefreshHomeGoodsFail(ApiError e);
}
