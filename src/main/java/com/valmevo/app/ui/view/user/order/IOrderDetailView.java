/*
 * Order detail results on top of the base view: an OrderDetail on success, an ApiError on failure.
 */
package com.valmevo.app.ui.view.user.order;

import com.valmevo.app.model.entity.user.OrderDetail;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * @ClassName: IOrderDetailView
 */
public interface IOrderDetailView extends IBaseView {
    void onOrderDetailSuccess(OrderDetail orderDetail);

    void onOrderDetailFailure(ApiError error);
}
