package com.valmevo.app.model.service;

import android.content.Context;

import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

/**
 * <p/>
 * 商品详情
 */
public interface GoodsDetailService {

    //获取商品详情
    void getGoodsInfo(Context context, RequestParams requestParams, ResponseCallback<Goods> goodsResponseCallback);

}
