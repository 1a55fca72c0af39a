/*
 * Loads one goods record for display in an IH5View. loadGoodsGoSee sends the goods id and the
 * source label to a GoodsDetailHttpApi-backed service, passes the Goods to the view on success,
 * and shows the error message as a tip on failure. setH5View must run first, because both
 * callbacks use the view.
 */
package com.valmevo.app.presenter.goods;

import android.content.Context;

import com.valmevo.app.model.service.GoodsDetailService;
import com.valmevo.app.model.http.api.GoodsDetailHttpApi;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.ui.view.home.IH5View;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

public class GoodsGoSeePresenter {

    private GoodsDetailService model;
    private IH5View h5View;

    public GoodsGoSeePresenter setH5View(IH5View h5View) {
        this.h5View = h5View;
        return this;
    }

    public GoodsGoSeePresenter() {
        this.model = new GoodsDetailHttpApi();
    }

    public void loadGoodsGoSee(Context context, long goodsId, String from) {
        RequestParams params = new RequestParams();
        params.put("goodsId", goodsId);
        // from is passed through as given, alongside goodsId.
        params.put("from", from);
        model.getGoodsInfo(context, params, new ResponseCallback<Goods>() {
            @Override
            public void onSuccess(Goods goods) {
                h5View.onGoodsGoSeeSuccess(goods);
            }

            @Override
            public void onFailure(ApiError error) {
                h5View.showTip(error.getMessage());
            }
        });
    }
}
