/*
 * Shared plumbing for the HTTP API classes. get and post resolve a relative path against the
 * application's base address and write a fixed set of common values onto the shared ActivityStack
 * instance. They then issue the request through that same instance with an
 * AsyncHttpResponseHandler. The handler forwards start and finish to the caller's callback and
 * routes a completed response into handleResponse, which parses the JSON Result envelope and calls
 * onSuccess with its data or onFailure with an ApiError; transport failures go straight to
 * onFailure. Each callback step is skipped when the callback is null, but the request is still
 * sent.
 */
package com.valmevo.app.model.http;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.Result;
import com.valmevo.support.error.ActivityStack;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.JsonUtils;
import com.valmevo.support.error.ResponseCallback;
import com.valmevo.support.util.AppUtil;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;

/**
 * 请求HTTP接口的基类
 */
public abstract class BaseHttpApi {
    /**
     * 处理返回结果
     *
     * @param typeReference    返回内容的解析类型
     * @param statusCode       服务器返回的状态码
     * @param body             服务器返回内容
     */
    private <T> void handleResponse(Context context, int statusCode, byte[] body, ResponseCallback<T> responseCallback, TypeReference<T> typeReference) {
        // With a null callback the response is neither logged nor parsed, so the call becomes
        // fire-and-forget.
        if (responseCallback != null) {
            Logger.d("ValmeVo-Http-Response : statusCode = " + statusCode + " " + new String(body));
            // Only HTTP 200 is parsed. The library calls onSuccess for any 2xx status, so a 204,
            // for example, falls to the else branch and is reported as a data error with code 204.
            if (statusCode == 200) {
                try {
                    // The type reference describes the whole envelope, for example Result<Goods>,
                    // while the callback is typed by the data alone. The raw Result cast and the
                    // unchecked (T) cast below bridge the two.
                    Result result = (Result) JsonUtils.parse(new String(body), typeReference);
                    int code = result.getCode();
                    // Success needs both HTTP 200 and an envelope code of 200. A body with code
                    // 401, say, yields ApiError(401, msg), which carries the server's own message.
                    if (200 == code) {
                        responseCallback.onSuccess((T)result.getData());
                    } else {
                        responseCallback.onFailure(new ApiError(code, result.getMsg()));
                    }
                } catch (Exception e) {
                    // Any parse error lands here, and so does an exception thrown by the caller's
                    // onSuccess, since that call sits inside the try. Both are reported under the
                    // HTTP status rather than an envelope code.
                    Logger.d("\u6570\u636e\u89e3\u6790\u5f02\u5e38 = " + e.getMessage());
                    responseCallback.onFailure(new ApiError(statusCode, context.getString(R.string.http_data_exception)));
                }
            } else {
                responseCallback.onFailure(new ApiError(statusCode, context.getString(R.string.http_data_exception)));
            }
        }
    }

    /**
     * 使用全局变量拼接成完整路径
     */
    private String buildUrl(Context context, String url) {
        // Plain concatenation with no separator added, so "app/init" is appended to baseUrl
        // exactly as written.
        return HHApplication.baseUrl + url;
    }

    /**
     * 添加公共请求参数
     */
    private void addCommonParams(Context context) {
        // These values are read again on every request, so a changed token or push client id is
        // picked up by the next call.
        ActivityStack.getInstance().put("os", "Android");
        ActivityStack.getInstance().put("channel", AppUtil.getChannel(context));
        ActivityStack.getInstance().put("version", AppUtil.getVersionCode(context) + "");
        ActivityStack.getInstance().put("versionName", AppUtil.getVersionName(context));
        ActivityStack.getInstance().put("clientId", PushManager.getInstance().getClientid(context));
        ActivityStack.getInstance().put("token", HHApplication.getToken());
    }

    /**
     * http GET 请求
     *
     * @param typeReference    返回内容的解析类型
     */
    protected <T> void get(final Context context, String url, RequestParams requestParams, final ResponseCallback responseCallback, final TypeReference<T> typeReference) {
        // The path is resolved first, so the log line and the request both use the full address.
        url = buildUrl(context, url);
        Logger.d("ValmeVo-Http-GET : " + url + "?" + requestParams);

        // The common values are written before the request is dispatched through the same
        // ActivityStack instance.
        addCommonParams(context); // 公共参数
        ActivityStack.getInstance().get(context, url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                // A completed response goes through handleResponse, which decides between success
                // and failure from the HTTP and envelope codes.
                handleResponse(context, statusCode, body, responseCallback, typeReference);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable e) {
                // Network errors and non-2xx statuses arrive here. The ApiError keeps the
                // throwable instead of a server message, and no parsing is attempted.
                Logger.d("\u8bf7\u6c42\u5f02\u5e38 = " + statusCode + " " + e.getMessage());
                if (responseCallback != null) {
                    responseCallback.onFailure(new ApiError(statusCode, e));
                }
            }

            @Override
            public void onFinish() {
                if (responseCallback != null) {
                    // 无论成功失败。都在此处处理
                    responseCallback.onFinish();
                }
            }

            @Override
            public void onStart() {
                if (responseCallback != null) {
                    // The library calls onStart before success or failure, so the caller is
                    // notified first.
                    responseCallback.onStart();
                }
            }
        });

    }

    /**
     * http POST 请求
     */
    protected <T> void post(final Context context, String url, RequestParams requestParams, final ResponseCallback<T> responseCallback, final TypeReference typeReference) {
        url = buildUrl(context, url);
        addCommonParams(context); // 公共参数

        Logger.d("ValmeVo-Http-POST : " + url + "?" + requestParams);

        // Here typeReference is raw, so callers may pass any envelope type. From this point on,
        // handling matches get step for step.
        ActivityStack.getInstance().post(context, url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                handleResponse(context, statusCode, body, responseCallback, typeReference);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable e) {
                Logger.d("\u8bf7\u6c42\u5f02\u5e38 = " + statusCode + " " + e.getMessage());
                if (responseCallback != null) {
                    responseCallback.onFailure(new ApiError(statusCode, e));
                }
            }

            @Override
            public void onFinish() {
                if (responseCallback != null) {
                    // 无论成功失败。都在此处处理
                    responseCallback.onFinish();
                }
            }

            @Override
            public void onStart() {
                if (responseCallback != null) {
                    responseCallback.onStart();
                }
            }
        });
    }
}
