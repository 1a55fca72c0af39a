/*
 * Fans order page results, plus a getter through which the view supplies the keywords string;
 * failure arrives as an ApiError.
 */
package com.valmevo.app.ui.view.user.dry;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.FansOrder;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * 我的粉丝的订单
 */

public interface IFansOrderView extends IBaseView {
    String getKeywords();

    void onFansOrderSuccess(Page<FansOrder> page);

    void onFansOrderFailure(ApiError error);
}
