package com.valmevo.app.model.service;

import android.content.Context;

import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.home.Coupon;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.home.SeckillPage;
import com.valmevo.app.model.entity.home.ShopListGoods;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * <p/>
 * 商品业务
 */
public interface GoodsService {

    //获取商品列表
    void getGoodsList(Context context, RequestParams requestParams, ResponseCallback<SeckillPage<Goods>> SeckillPageCallBack);

    //记录浏览商品
    void recordSeeGoods(Context context, RequestParams requestParams, ResponseCallback<Void> voidCallBack);

    //校验商品是否存在
    void checkGoodExist(Context context, RequestParams requestParams, ResponseCallback<BuyRule> buyRuleCallback);

    //分页查询用户当天的购物清单
    void queryUserDayShopping(Context context, RequestParams requestParams, ResponseCallback<Page<ShopListGoods>> shoppingPageCallBack);

    //删除购物车中的商品
    void deleteUserShopping(Context context, RequestParams requestParams, ResponseCallback<Void> voidCallback);

    //获取优惠券信息
    void getCouponInfo(Context context, RequestParams requestParams, ResponseCallback<List<Coupon>> couponListCallBack);

}
