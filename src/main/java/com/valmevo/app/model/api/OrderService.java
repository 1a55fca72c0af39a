/*
 * Declares the order calls the app makes against the server: listing orders, checking and
 * confirming them, listing shopping records, accepting and submitting order data, reading one
 * order's detail and editing it. Each call is asynchronous. It takes its request fields in
 * RequestParams and hands its parsed result to the ResponseCallback, or Void where no payload is
 * expected.
 */
package com.valmevo.app.model.api;

import android.content.Context;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.user.GoodsRecord;
import com.valmevo.app.model.entity.user.Order;
import com.valmevo.app.model.entity.user.OrderDetail;
import com.valmevo.app.model.entity.user.OrderPage;
import com.valmevo.app.model.entity.user.OrderSubmit;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public interface OrderService {

    void queryOrders(Context context, RequestParams params, ResponseCallback<OrderPage<Order>> callback);

    void commitCheck(Context context, RequestParams params, ResponseCallback<Void> callback);

    void confirmOrder(Context context, RequestParams params, ResponseCallback<Void> callback);

    void queryShopping(Context context, RequestParams params, ResponseCallback<Page<GoodsRecord>> callback);

    void acceptOrder(Context context, RequestParams params, ResponseCallback<OrderSubmit> callback);

    void submitOrderRecord(Context context, RequestParams params, ResponseCallback<Void> callback);

    void getOrderDetail(Context context, RequestParams params, ResponseCallback<OrderDetail> callback);

    void editOrder(Context context, RequestParams params, ResponseCallback<Void> callback);
}
