/*
 * Loads share information through a HomeHttpApi-backed HomeService and shows it in an IShareView.
 * loadShareInfo opens a loading dialog when the request starts, passes the ShareInfo or the error
 * to the view, and closes the dialog when the request finishes. The services are built in the
 * constructor, and setShareView must be called before loadShareInfo.
 */
package com.valmevo.app.presenter.goods;

import android.content.Context;

import com.valmevo.app.model.service.GoodsService;
import com.valmevo.app.model.service.HomeService;
import com.valmevo.app.model.http.api.GoodsHttpApi;
import com.valmevo.app.model.http.api.HomeHttpApi;
import com.valmevo.app.model.entity.home.ShareInfo;
import com.valmevo.app.ui.view.home.ISeckillGoodsView;
import com.valmevo.app.ui.view.home.IShareView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.ResponseCallback;

public class ShareInfoPresenter {

    private HomeService homeModel;
    private GoodsService goodsModel;
    private IShareView shareView;
    private ISeckillGoodsView seckillGoodsView;

    /**
     * Both service objects are created here, so once the view is set the presenter is ready to use
     * right after construction.
     */
    public ShareInfoPresenter() {
        this.homeModel = new HomeHttpApi();
        this.goodsModel = new GoodsHttpApi();
    }

    public ShareInfoPresenter setSeckillGoodsView(ISeckillGoodsView seckillGoodsView) {
        this.seckillGoodsView = seckillGoodsView;
        return this;
    }

    public ShareInfoPresenter setShareView(IShareView shareView) {
        this.shareView = shareView;
        return this;
    }

    public void loadShareInfo(Context context) {
        // Sends no parameters.
        homeModel.getShareInfo(context, new ResponseCallback<ShareInfo>() {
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
}
