/*
 * Fetches one goods record by POSTing the caller's params to a goods endpoint, then delivers the
 * parsed Goods through the callback via BaseHttpApi.
 */
package com.valmevo.app.model.http.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.service.GoodsDetailService;
import com.valmevo.app.model.http.BaseHttpApi;
import com.valmevo.app.model.entity.Result;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

/**
 * Http请求
 * 商品详情业务
 */
public class GoodsDetailHttpApi extends BaseHttpApi implements GoodsDetailService {
    @Override
    public void getGoodsInfo(Context context, RequestParams requestParams, ResponseCallback<Goods> goodsResponseCallback) {
        // An envelope code other than 200 reaches the callback as an ApiError with the server's
        // message, not as a Goods.
        post(context, "goods/getGoodsInfoByToSee", requestParams, goodsResponseCallback, new TypeReference<Result<Goods>>() {
        });
    }
}
