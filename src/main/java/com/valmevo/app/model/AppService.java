package com.valmevo.app.model;

import android.content.Context;

import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.model.entity.InitData;
import com.valmevo.app.model.entity.UploadToken;
import com.valmevo.app.model.entity.home.Pit;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * <p/>
 * 应用业务
 */
public interface AppService {

    // 获取上传Token
    void getUploadToken(Context context, RequestParams requestParams, ResponseCallback<UploadToken> uploadTokenResponseCallback);

    // 获取最新的版本
    void getAppVersion(Context context, ResponseCallback<AppVersion> appVersionResponseCallback);

    // 获取初始化数据
    void getInitData(Context context, ResponseCallback<InitData> initDataResponseCallback);

    // 获取上传Token列表
    void getUploadTokenList(Context context, RequestParams requestParams, ResponseCallback<List<UploadToken>> uploadTokensResponseCallback);

    // 获取首页弹窗广告
    void getPopBanner(Context context, RequestParams requestParams, ResponseCallback<Pit> advertPitResponseCallback);

    // 火号关注点击记录
    void clickFocus(Context context, RequestParams requestParams, ResponseCallback<Void> voidResponseCallback);

    // PUSH推送点击记录
    void countPush(Context context, RequestParams requestParams, ResponseCallback<Void> voidResponseCallback);

    // app分享记录
    void countShare(Context context, RequestParams requestParams, ResponseCallback<Void> voidResponseCallback);

    // app点击记录
    void countPit(Context context, RequestParams requestParams, ResponseCallback<Void> voidResponseCallback);

    // APP内部打开火号
    void openValmeVoApp(Context context, RequestParams requestParams, ResponseCallback<Void> voidResponseCallback);

}
