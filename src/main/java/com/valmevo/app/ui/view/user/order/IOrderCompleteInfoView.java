/*
 * The view supplies pay price, TbOrderId, buy number and freight, all as String, and receives a
 * Void success.
 */
package com.valmevo.app.ui.view.user.order;

import com.valmevo.app.ui.view.IBaseView;

/**
 * 订单完善View
 */

public interface IOrderCompleteInfoView extends IBaseView {

    String getPayPrice();
    String getTbOrderId();
    String getBuyNum();
    String getFreight();

    void onCompleteInfoSuccess(Void response);
}
