package com.valmevo.app.model.service;

import android.content.Context;

import com.valmevo.app.model.entity.supermj.SuperMjGoodsBuy;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

/**
 * <p/>
 * SuperMj业务
 */
public interface SuperMjService {

    //获取SuperMj购买页信息
    void getSuperMjBuyInfo(Context context, RequestParams requestParams, ResponseCallback<SuperMjGoodsBuy> superBuyResponseCallback);

    //添加SuperMj订单
    void addSuperMjOrder(Context context, RequestParams requestParams, ResponseCallback<Long> superMjIdResponseCallback);
}
