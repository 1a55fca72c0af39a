/*
 * Fetches home-page content: background share info for an IShareView, and paged brand groups and a
 * three-pit grid for an IHomeView. The HomeHttpApi model is created inside setHomeView rather than
 * in a constructor, so setHomeView must be called before any load method, loadShareInfo included.
 * Each method forwards success and failure to its view. Only loadShareInfo wraps its request in a
 * loading dialog.
 */
package com.valmevo.app.presenter.goods;

import android.content.Context;

import com.valmevo.app.model.service.HomeService;
import com.valmevo.app.model.http.api.HomeHttpApi;
import com.valmevo.app.model.entity.home.BrandGroup;
import com.valmevo.app.model.entity.home.HomePage;
import com.valmevo.app.model.entity.home.HomeThreePitgrids;
import com.valmevo.app.model.entity.home.ShareInfo;
import com.valmevo.app.ui.view.home.IHomeView;
import com.valmevo.app.ui.view.home.IShareView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public class HomePresenter {

    /**
     * Stays null until setHomeView runs, and every request goes through it.
     */
    private HomeService model;
    private IHomeView homeView;
    private IShareView shareView;

    public HomePresenter setHomeView(IHomeView homeView) {
        // Calling setHomeView again replaces the model with a new HomeHttpApi.
        model = new HomeHttpApi();
        this.homeView = homeView;
        return this;
    }

    public HomePresenter setShareView(IShareView shareView) {
        this.shareView = shareView;
        return this;
    }

    public void loadShareInfo(Context context) {
        // Uses getBgShareInfo, whereas ShareInfoPresenter calls getShareInfo on the same service
        // type.
        model.getBgShareInfo(context, new ResponseCallback<ShareInfo>() {
            @Override
            public void onStart() {
                shareView.showLoadingDialog();
            }

            @Override
            public void onSuccess(ShareInfo shareInfo) {
                shareView.onShareInfoSuccess(shareInfo);
            }

            @Override
            public void onFailure(ApiError error) {
                shareView.onShareInfoFailure(error);
            }

            @Override
            public void onFinish() {
                shareView.closeLoadingDialog();
            }
        });
    }

    //首页品牌团商品列表
    public void loadBrandGroups(Context context, int page) {
        RequestParams params = new RequestParams();
        // page is sent as given; the result comes back as a HomePage of BrandGroup.
        params.put("page", page);
        model.getBrandSale(context, params, new ResponseCallback<HomePage<BrandGroup>>() {
            @Override
            public void onSuccess(HomePage<BrandGroup> page) {
                homeView.onHomeBrandGroupSuccess(page);
            }

            @Override
            public void onFailure(ApiError error) {
                homeView.onHomeBrandGroupFailure(error);
            }
        });
    }

    public void loadThreePitgrids(Context context) {
        model.getPitgrids(context, new ResponseCallback<HomeThreePitgrids>() {
            @Override
            public void onSuccess(HomeThreePitgrids homeThreePitgrids) {
                homeView.onHomeThreePitgridsSuccess(homeThreePitgrids);
            }

            @Override
            public void onFailure(ApiError error) {
                homeView.onHomeThreePitgridsFailure(error);
            }
        });
    }
}
