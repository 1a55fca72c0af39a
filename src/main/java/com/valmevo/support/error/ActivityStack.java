/*
 * Process-wide singleton around one AsyncHttpClient. put sets a header that is sent with every
 * later request, and get and post forward to the client. The subclass gives each request a fresh
 * BasicHttpContext whose parent is the shared context. Attributes a request writes stay in its own
 * context, while shared ones are still read through the parent.
 */
package com.valmevo.support.error;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * 全局共用的HTTP客户端，公共参数以请求头随每个请求发送
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    private final AsyncHttpClient client = new AsyncHttpClient() {
        /**
         * 每个请求用自己的子上下文，同时发出的请求不再互相读到对方的连接
         */
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                            String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // BasicHttpContext looks an attribute up in its parent when its own map lacks it, and
            // setAttribute writes only to the child.
            return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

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
