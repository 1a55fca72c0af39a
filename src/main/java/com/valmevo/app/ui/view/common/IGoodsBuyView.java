/*
 * Purchase result callbacks on top of the base view contract: success carries a BuyRule, failure
 * an ApiError.
 */
package com.valmevo.app.ui.view.common;

import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * 商品购买View
 */

public interface IGoodsBuyView extends IBaseView {
    void onBuyGoodsSuccess(BuyRule buyRule);
    void OnBuyGoodsFailure(ApiError error);
}
