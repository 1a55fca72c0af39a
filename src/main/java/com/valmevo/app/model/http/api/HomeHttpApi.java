/*
 * Serves the home screen calls, all as GETs: two share-info endpoints, a paged brand sale list and
 * the pit grid data. Only getBrandSale sends caller params. The others pass null, so nothing
 * beyond the common values goes with them.
 */
package com.valmevo.app.model.http.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.valmevo.app.model.service.HomeService;
import com.valmevo.app.model.http.BaseHttpApi;
import com.valmevo.app.model.entity.Result;
import com.valmevo.app.model.entity.home.BrandGroup;
import com.valmevo.app.model.entity.home.HomePage;
import com.valmevo.app.model.entity.home.HomeThreePitgrids;
import com.valmevo.app.model.entity.home.ShareInfo;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

/**
 * Http调用方法
 * 首页业务
 */
public class HomeHttpApi extends BaseHttpApi implements HomeService {
    /**
     * getShareInfo and getBgShareInfo parse into the same ShareInfo type and differ only in
     * endpoint.
     */
    @Override
    public void getShareInfo(Context context, ResponseCallback<ShareInfo> shareResponseCallback) {
        get(context, "app/share", null, shareResponseCallback, new TypeReference<Result<ShareInfo>>() {
        });
    }

    /**
     * The caller's params choose the page, and the data is parsed as HomePage<BrandGroup>.
     */
    @Override
    public void getBrandSale(Context context, RequestParams params, ResponseCallback<HomePage<BrandGroup>> paginateResponseCallback) {
        get(context, "brand/getBrandSale", params, paginateResponseCallback, new TypeReference<Result<HomePage<BrandGroup>>>() {
        });
    }

    /**
     * Same handling as getShareInfo, but against the bgShare endpoint.
     */
    @Override
    public void getBgShareInfo(Context context, ResponseCallback<ShareInfo> bgRequestResponseCallback) {
        get(context, "app/bgShare", null, bgRequestResponseCallback, new TypeReference<Result<ShareInfo>>() {
        });
    }

	/**
	 * Sends no params, and the data is parsed into one HomeThreePitgrids object.
	 */
	@Override
	public void getPitgrids(Context context,
			ResponseCallback<HomeThreePitgrids> pitResponseCallback) {
		get(context, "app/pitgrids", null, pitResponseCallback, new TypeReference<Result<HomeThreePitgrids>>(){});
	}
}
