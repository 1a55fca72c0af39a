/*
 * Order submit results on top of the base view; success carries an OrderSubmit object, failure an
 * ApiError.
 */
package com.valmevo.app.ui.view.user.order;

import com.valmevo.app.model.entity.user.OrderSubmit;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * @ClassName: IOrderSubmitView
 */
public interface IOrderSubmitView extends IBaseView {
    void onSubmitOrderSuccess(OrderSubmit orderSubmit);

    void onSubmitOrderFailure(ApiError error);
}
