/*
 * Handles the two SuperMj calls: a GET that loads purchase-page data and a POST that creates an
 * order. Both pass the caller's params and leave the parsing of the Result envelope to
 * BaseHttpApi.
 */
package com.valmevo.app.model.http.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.service.SuperMjService;
import com.valmevo.app.model.http.BaseHttpApi;
import com.valmevo.app.model.entity.Result;
import com.valmevo.app.model.entity.supermj.SuperMjGoodsBuy;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

/**
 * Http请求
 * SuperMj业务
 */
public class SuperMjHttpApi extends BaseHttpApi implements SuperMjService {
    /**
     * Sent as a GET, so the params travel in the query string. The data is parsed into a
     * SuperMjGoodsBuy.
     */
    @Override
    public void getSuperMjBuyInfo(Context context, RequestParams requestParams, ResponseCallback<SuperMjGoodsBuy> superBuyResponseCallback) {
        get(context, "supermj/oauth/getSuperMjBuyInfo", requestParams, superBuyResponseCallback,
                new TypeReference<Result<SuperMjGoodsBuy>>() {
                });
    }

    @Override
    public void addSuperMjOrder(Context context, RequestParams requestParams, ResponseCallback<Long> superMjIdResponseCallback) {
        // Sent as a POST. On success the callback receives the envelope's data parsed as a Long.
        post(context, "supermj/oauth/addSuperMjOrder", requestParams, superMjIdResponseCallback,
                new TypeReference<Result<Long>>() {
                });
    }
}
