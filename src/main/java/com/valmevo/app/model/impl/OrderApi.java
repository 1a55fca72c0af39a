/*
 * Implements OrderService by sending every call as a POST through the post inherited from
 * BaseHttpApi, with one server path per method. Each method passes the caller's RequestParams
 * through unchanged. It also passes an anonymous TypeReference that carries the full generic
 * Result type, such as Result<OrderPage<Order>>, so the body can be parsed into the type the
 * callback expects. Keep the TypeReference and the callback type in step. A mismatch lets parsing
 * build one type while the callback is declared for another.
 */
package com.valmevo.app.model.impl;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.api.OrderService;
import com.valmevo.app.model.http.BaseHttpApi;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.Result;
import com.valmevo.app.model.entity.user.GoodsRecord;
import com.valmevo.app.model.entity.user.Order;
import com.valmevo.app.model.entity.user.OrderDetail;
import com.valmevo.app.model.entity.user.OrderPage;
import com.valmevo.app.model.entity.user.OrderSubmit;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public class OrderApi extends BaseHttpApi implements OrderService {

    @Override
    public void queryOrders(Context context, RequestParams params, ResponseCallback<OrderPage<Order>> callback) {
        // Orders come back in OrderPage, not in the plain Page that queryShopping uses.
        post(context, "order/oauth/queryOrderList", params, callback, new TypeReference<Result<OrderPage<Order>>>() {
        });
    }

    @Override
    public void commitCheck(Context context, RequestParams params, ResponseCallback<Void> callback) {
        post(context, "order/oauth/commitCheck", params, callback, new TypeReference<Result<Void>>() {
        });
    }

    @Override
    public void confirmOrder(Context context, RequestParams params, ResponseCallback<Void> callback) {
        post(context, "order/oauth/confirmOrder", params, callback, new TypeReference<Result<Void>>() {
        });
    }

    @Override
    public void queryShopping(Context context, RequestParams params, ResponseCallback<Page<GoodsRecord>> callback) {
        // Goes to a goods path, not an order path, though it lives in the order service.
        post(context, "goods/oauth/queryUserShopping", params, callback, new TypeReference<Result<Page<GoodsRecord>>>() {
        });
    }

    @Override
    public void acceptOrder(Context context, RequestParams params, ResponseCallback<OrderSubmit> callback) {
        // The trailing segment is part of the fixed path string; nothing in params fills it in.
        post(context, "order/oauth/acceptOrderInfo/115", params, callback, new TypeReference<Result<OrderSubmit>>() {
        });
    }

    @Override
    public void submitOrderRecord(Context context, RequestParams params, ResponseCallback<Void> callback) {
        post(context, "order/oauth/submitOrderRecord", params, callback, new TypeReference<Result<Void>>() {
        });
    }

    @Override
    public void getOrderDetail(Context context, RequestParams params, ResponseCallback<OrderDetail> callback) {
        post(context, "order/oauth/orderInfo", params, callback, new TypeReference<Result<OrderDetail>>() {
        });
    }

    @Override
    public void editOrder(Context context, RequestParams params, ResponseCallback<Void> callback) {
        post(context, "order/oauth/editOrderInfo", params, callback, new TypeReference<Result<Void>>() {
        });
    }


}
