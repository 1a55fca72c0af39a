/*
 * Maps each AppService call onto one relative endpoint under the application's base address. Each
 * call picks GET or POST and hands BaseHttpApi a type reference for the Result envelope, so the
 * parsed data reaches the caller's callback. No state is kept here. Every call returns at once,
 * and its outcome arrives later through the callback.
 */
package com.valmevo.app.model.http;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.AppService;
import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.model.entity.InitData;
import com.valmevo.app.model.entity.Result;
import com.valmevo.app.model.entity.UploadToken;
import com.valmevo.app.model.entity.home.Pit;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * http调用 应用相关接口
 */
public class AppHttpApi extends BaseHttpApi implements AppService {

    /**
     * Sent as a POST with null params, so no request-specific values go with it beyond the common
     * values BaseHttpApi writes. On success the callback receives the AppVersion parsed from the
     * envelope's data.
     */
    @Override
    public void getAppVersion(Context context, ResponseCallback<AppVersion> appVersionResponseCallback) {
        post(context, "app/cUpdate", null, appVersionResponseCallback, new TypeReference<Result<AppVersion>>(){});
    }

    @Override
    public void getUploadToken(Context context, RequestParams requestParams, ResponseCallback<UploadToken> uploadTokenResponseCallback) {
        // The caller's params go in the POST. An envelope code other than 200 reaches the callback
        // as an ApiError carrying the server's message, not as a token.
        post(context, "app/oauth/uploadToken", requestParams, uploadTokenResponseCallback, new TypeReference<Result<UploadToken>>() {
        });
    }

    /**
     * The callback is declared raw here while the type reference still names Result<InitData>, so
     * onSuccess gets an InitData through an unchecked cast. It is sent as a GET with no params.
     */
    @Override
    public void getInitData(Context context, ResponseCallback initDataResponseCallback) {
        get(context, "app/init", null, initDataResponseCallback, new TypeReference<Result<InitData>>(){});
    }

    @Override
    public void getUploadTokenList(Context context, RequestParams requestParams, ResponseCallback<List<UploadToken>> uploadTokensResponseCallback) {
        // Uses the same path family as getUploadToken, but the data is parsed as a JSON list, so
        // onSuccess gets a List of UploadToken.
        post(context, "app/oauth/uploadTokenList", requestParams, uploadTokensResponseCallback, new TypeReference<Result<List<UploadToken>>>(){});
    }

    /**
     * Sent as a GET with the caller's params. The banner data is parsed into a single Pit object.
     */
    @Override
    public void getPopBanner(Context context, RequestParams requestParams, ResponseCallback<Pit> advertPitResponseCallback) {
        get(context, "app/popBanner", requestParams, advertPitResponseCallback, new TypeReference<Result<Pit>>(){});
    }

    /**
     * Result<Void> can only hold null data, so onSuccess always receives null. The same applies to
     * the count and openValmeVoApp calls below.
     */
    @Override
    public void clickFocus(Context context, RequestParams requestParams, ResponseCallback<Void> voidResponseCallback) {
        get(context, "app/focusClick", requestParams, voidResponseCallback, new TypeReference<Result<Void>>(){});
    }

    /**
     * Sent as a GET with the caller's params, like clickFocus. Only the success or failure signal
     * is of use to the caller.
     */
    @Override
    public void countPush(Context context, RequestParams requestParams, ResponseCallback<Void> voidResponseCallback) {
        get(context, "app/pushCount", requestParams, voidResponseCallback, new TypeReference<Result<Void>>(){});
    }

	/**
	 * Sent as a GET, with the caller's params deciding what is counted.
	 */
	@Override
	public void countShare(Context context, RequestParams requestParams,ResponseCallback<Void> voidResponseCallback) {
		get(context, "app/shareCount", requestParams, voidResponseCallback, new TypeReference<Result<Void>>(){});
	}

	/**
	 * Sent as a GET, with the caller's params deciding what is counted.
	 */
	@Override
	public void countPit(Context context, RequestParams requestParams,ResponseCallback<Void> voidResponseCallback) {
		get(context, "app/pitCount", requestParams, voidResponseCallback, new TypeReference<Result<Void>>(){});
	}

	/**
	 * Sent as a GET with the caller's params; the callback gets only success or an ApiError.
	 */
	@Override
	public void openValmeVoApp(Context context, RequestParams requestParams,ResponseCallback<Void> voidResponseCallback) {
		get(context, "app/openValmeVoApp", requestParams, voidResponseCallback, new TypeReference<Result<Void>>(){});
	}
}
