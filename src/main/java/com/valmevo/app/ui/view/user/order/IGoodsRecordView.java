/*
 * Goods record list results on top of the base view: a Page of GoodsRecord on success, an ApiError
 * on failure.
 */
package com.valmevo.app.ui.view.user.order;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.GoodsRecord;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * 商品记录记录View
 */

public interface IGoodsRecordView extends IBaseView {
    void onGoodsRecordSuccess(Page<GoodsRecord> goodsRecordPage);

    void onGoodsRecordFailure(ApiError error);
}
