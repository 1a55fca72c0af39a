/*
 * Binds each GoodsService call to one goods or brand endpoint. Every call POSTs except
 * getCouponInfo, which uses GET. Each call passes the caller's params through unchanged and names
 * the Result envelope type, so BaseHttpApi can parse the response before calling back.
 */
package com.valmevo.app.model.http.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.service.GoodsService;
import com.valmevo.app.model.http.BaseHttpApi;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.Result;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.home.Coupon;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.home.SeckillPage;
import com.valmevo.app.model.entity.home.ShopListGoods;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Http请求
 * 商品业务
 */
public class GoodsHttpApi extends BaseHttpApi implements GoodsService {
    @Override
    public void getGoodsList(Context context, RequestParams requestParams, ResponseCallback<SeckillPage<Goods>> SeckillPageCallBack) {
        // The data is parsed as a SeckillPage<Goods>, not the plain Page that queryUserDayShopping
        // uses.
        post(context, "goods/getGoodsList", requestParams, SeckillPageCallBack, new TypeReference<Result<SeckillPage<Goods>>>() {
        });
    }

    @Override
    public void recordSeeGoods(Context context, RequestParams requestParams, ResponseCallback<Void> voidCallBack) {
        // Result<Void> leaves onSuccess with null, so only the success or failure signal matters
        // here.
        post(context, "goods/oauth/goSeeGoodsRecord", requestParams, voidCallBack, new TypeReference<Result<Void>>() {
        });
    }

    @Override
    public void checkGoodExist(Context context, RequestParams requestParams, ResponseCallback<BuyRule> buyRuleCallback) {
        // Returns a BuyRule on success. A non-200 envelope code arrives as an ApiError with the
        // server's message.
        post(context, "goods/oauth/checkGoodExist", requestParams, buyRuleCallback, new TypeReference<Result<BuyRule>>() {
        });
    }

    @Override
    public void queryUserDayShopping(Context context, RequestParams requestParams, ResponseCallback<Page<ShopListGoods>> shoppingPageCallBack) {
        // The data is parsed as a Page of ShopListGoods, and which page comes back depends on what
        // the caller puts in the params.
        post(context, "goods/oauth/queryUserDayShopping", requestParams, shoppingPageCallBack, new TypeReference<Result<Page<ShopListGoods>>>() {
        });
    }

    @Override
    public void deleteUserShopping(Context context, RequestParams requestParams, ResponseCallback<Void> voidCallback) {
        // As with recordSeeGoods, success carries null data.
        post(context, "goods/oauth/deleteUserShopping", requestParams, voidCallback, new TypeReference<Result<Void>>() {
        });
    }

    /**
     * Sent as a GET to a brand path. The data is a JSON list parsed into Coupon objects.
     */
    @Override
    public void getCouponInfo(Context context, RequestParams requestParams, ResponseCallback<List<Coupon>> couponListCallBack) {
        get(context, "brand/getCouponInfo", requestParams, couponListCallBack, new TypeReference<Result<List<Coupon>>>(){});
    }

}
