/*
 * Drives a buy flow for goods with a ticket through a SuperMjHttpApi-backed service.
 * loadGoodsWithTicket fetches buy info for one goods into an ISuperMJView, and submitOrder posts
 * the order fields and hands the returned Long to an ISuperMJSubmitView. Each method uses only its
 * own view, which must be set beforehand through a chainable setter. Both requests report failure
 * to their view.
 */
package com.valmevo.app.presenter.goods;

import android.content.Context;

import com.valmevo.app.model.service.SuperMjService;
import com.valmevo.app.model.http.api.SuperMjHttpApi;
import com.valmevo.app.model.entity.supermj.SuperMjGoodsBuy;
import com.valmevo.app.ui.view.supermj.ISuperMJSubmitView;
import com.valmevo.app.ui.view.supermj.ISuperMJView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public class SuperMJPresenter {

    private SuperMjService model;
    private ISuperMJView superMJView;
    private ISuperMJSubmitView submitView;

    public SuperMJPresenter setSubmitView(ISuperMJSubmitView submitView) {
        this.submitView = submitView;
        return this;
    }

    public SuperMJPresenter setSuperMJView(ISuperMJView superMJView) {
        this.superMJView = superMJView;
        return this;
    }

    public SuperMJPresenter() {
        this.model = new SuperMjHttpApi();
    }

    public void loadGoodsWithTicket(Context context, String id) {
        RequestParams params = new RequestParams();
        // The id arrives as a String and is sent under goodsId unchanged.
        params.put("goodsId", id);
        model.getSuperMjBuyInfo(context, params, new ResponseCallback<SuperMjGoodsBuy>() {
            @Override
            public void onStart() {
                superMJView.showLoadingDialog();
            }

            @Override
            public void onSuccess(SuperMjGoodsBuy goodsBuy) {
                superMJView.onGetGoodsWithTicketSuccess(goodsBuy);
            }

            @Override
            public void onFailure(ApiError error) {
                superMJView.onGetGoodsWithTicketFailure(error);
            }

            @Override
            public void onFinish() {
                superMJView.closeLoadingDialog();
            }
        });
    }

    public void submitOrder(Context context, String goodsId, String tbGoodsId, String orderId, String buyNum, String price,
            String freight, String from) {
        // Every order field, price and freight included, is a String and is sent exactly as
        // passed, with no parsing or checks in this method.
        RequestParams params = new RequestParams();
        params.put("buyNum", buyNum);
        params.put("orderId", orderId);
        params.put("price", price);
        params.put("goodsId", goodsId);
        params.put("freight", freight);
        params.put("tbGoodsId", tbGoodsId);
        params.put("from", from);
        // No loading dialog is shown for the submit; the Long result is passed to the view as is.
        model.addSuperMjOrder(context, params, new ResponseCallback<Long>() {
            @Override
            public void onSuccess(Long result) {
                submitView.onSubmitOrderSuccess(result);
            }

            @Override
            public void onFailure(ApiError error) {
                submitView.onSubmitOrderFailure(error);
            }
        });
    }
}
