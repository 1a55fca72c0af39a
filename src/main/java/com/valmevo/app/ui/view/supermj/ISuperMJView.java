/*
 * Base view plus the result of fetching goods with a ticket: a SuperMjGoodsBuy on success or an
 * ApiError on failure.
 */
package com.valmevo.app.ui.view.supermj;

import com.valmevo.app.model.entity.supermj.SuperMjGoodsBuy;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

public interface ISuperMJView extends IBaseView {
    void onGetGoodsWithTicketSuccess(SuperMjGoodsBuy superMjGoodsBuy);

    void onGetGoodsWithTicketFailure(ApiError error);
}
