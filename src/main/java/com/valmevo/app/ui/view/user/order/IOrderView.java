/*
 * Order list results arrive as an OrderPage of Order, plus a confireShouHuo result pair whose
 * success argument is Void and so always null.
 */
package com.valmevo.app.ui.view.user.order;

import com.valmevo.app.model.entity.user.Order;
import com.valmevo.app.model.entity.user.OrderPage;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.error.ApiError;

/**
 * @ClassName: IOrderView
 */
public interface IOrderView extends IBaseView {
    void onOrderListSuccess(OrderPage<Order> orderList);

    void onOrderListFailure(ApiError error);

    void confireShouHuoSuccess(Void response);

    void confireShouHuoFailure(ApiError error);
}
