package com.valmevo.app.model.service;

import android.content.Context;

import com.valmevo.app.model.entity.home.BrandGroup;
import com.valmevo.app.model.entity.home.HomePage;
import com.valmevo.app.model.entity.home.HomeThreePitgrids;
import com.valmevo.app.model.entity.home.ShareInfo;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

/**
 * <p/>
 * 首页业务
 */
public interface HomeService {

    // 获取分享信息
    void getShareInfo(Context context, ResponseCallback<ShareInfo> shareResponseCallback);

    //分页获取品牌特卖场
    void getBrandSale(Context context, RequestParams params, ResponseCallback<HomePage<BrandGroup>> paginateResponseCallback);

    // 获取bgShare分享信息
    void getBgShareInfo(Context context, ResponseCallback<ShareInfo> bgRequestResponseCallback);
    //获取首页三个图标
    void getPitgrids(Context context, ResponseCallback<HomeThreePitgrids> pitResponseCallback);
}
