package com.valmevo.support.error;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 全局共用的HTTP客户端，公共参数以请求头随每个请求发送
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    private final AsyncHttpClient client = new AsyncHttpClient();

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * 设置公共参数
     */
    public void put(String key, String value) {
        client.addHeader(key, value);
    }

    public void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(context, url, params, handler);
    }

    public void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(context, url, params, handler);
    }
}
