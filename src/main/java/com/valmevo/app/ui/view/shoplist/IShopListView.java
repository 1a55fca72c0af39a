/*
 * Shop list page results, and a delete success callback whose Void argument can only be null, plus
 * purchase callbacks inherited from IGoodsBuyView.
 */
package com.valmevo.app.ui.view.shoplist;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.home.ShopListGoods;
import com.valmevo.app.ui.view.common.IGoodsBuyView;
import com.valmevo.support.error.ApiError;

public interface IShopListView extends IGoodsBuyView {

    void onShopListSuccess(Page<ShopListGoods> page);

    void onShopListFailure(ApiError error);

    void onDelShopListSuccess(Void response);
}
