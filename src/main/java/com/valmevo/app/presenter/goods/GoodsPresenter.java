/*
 * Handles the goods flows of the app: the daily shopping list, paged home goods by tab, buy
 * checks, shopping-list deletion, coupons, and a fire-and-forget record of a viewed goods. Each
 * method fills RequestParams, calls the GoodsHttpApi-backed service and routes the answer to one
 * of four views attached through chainable setters. Each callback uses only its own view, which
 * must be set beforehand. The login state and account state of the current user come from
 * HHApplication and decide whether some requests are sent at all.
 */
package com.valmevo.app.presenter.goods;

import android.content.Context;

import com.valmevo.app.HHApplication;
import com.valmevo.app.model.service.GoodsService;
import com.valmevo.app.model.http.api.GoodsHttpApi;
import com.valmevo.app.model.entity.Page;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.model.entity.home.Coupon;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.home.SeckillPage;
import com.valmevo.app.model.entity.home.ShopListGoods;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.view.common.IGoodsBuyView;
import com.valmevo.app.ui.view.goods.IGoodsCouponView;
import com.valmevo.app.ui.view.home.ISeckillGoodsView;
import com.valmevo.app.ui.view.shoplist.IShopListView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.error.JsonUtils;
import com.valmevo.support.error.ResponseCallback;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GoodsPresenter {

    /**
     * Built in the constructor and shared by all methods.
     */
    private GoodsService model;
    private IGoodsBuyView goodsBuyView;
    private IShopListView shopListView;
    private ISeckillGoodsView seckillGoodsView;
    private IGoodsCouponView goodsCouponView;

    public GoodsPresenter() {
        this.model = new GoodsHttpApi();
    }

    public GoodsPresenter setGoodsBuyView(IGoodsBuyView goodsBuyView) {
        this.goodsBuyView = goodsBuyView;
        return this;
    }

    public GoodsPresenter setGoodsCouponView(IGoodsCouponView goodsCouponView) {
        this.goodsCouponView = goodsCouponView;
        return this;
    }

    public GoodsPresenter setSeckillGoodsView(ISeckillGoodsView seckillGoodsView) {
        this.seckillGoodsView = seckillGoodsView;
        return this;
    }

    public GoodsPresenter setShopListView(IShopListView shopListView) {
        this.shopListView = shopListView;
        return this;
    }

    public void loadShopList(Context context, int page) {
        // When no user is logged in, nothing is sent and shopListView is never called, so the
        // caller gets neither success nor failure.
        if (HHApplication.isLoggedIn()) {
            RequestParams params = new RequestParams();
            params.put("page", page);
            model.queryUserDayShopping(context, params, new ResponseCallback<Page<ShopListGoods>>() {
                @Override
                public void onSuccess(Page<ShopListGoods> page) {
                    shopListView.onShopListSuccess(page);
                }

                @Override
                public void onFailure(ApiError error) {
                    shopListView.onShopListFailure(error);
                }
            });
        }
    }

    //获取首页商品
    public void loadHomeGoods(Context context, int page, int selectedTab, String tabTime) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        // selectedTab and tabTime go to the server as given and pick which tab's page comes back
        // as a SeckillPage.
        params.put("selectedTab", selectedTab);
        params.put("tabTime", tabTime);
        model.getGoodsList(context, params, new ResponseCallback<SeckillPage<Goods>>() {
            @Override
            public void onSuccess(SeckillPage<Goods> seckillPage) {
                seckillGoodsView.onRefreshHomeGoods(seckillPage);
            }

            @Override
            public void onFailure(ApiError error) {
                seckillGoodsView.onRefreshHomeGoodsFail(error);
            }
        });
    }

    public void favoriteGoods(Context context, long id) {
        RequestParams params = new RequestParams();
        params.put("goodsId", id);
        // Records the goods id through recordSeeGoods and ignores both outcomes.
        model.recordSeeGoods(context, params, new ResponseCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

    /**
     * 购买商品
     *
     * @param context 上下文
     * @param id 商品id
     */
    public void requestBuyGoods(Context context, long id, int type, String from) {
        RequestParams params = new RequestParams();
        params.put("goodsId", id);
        params.put("type", type);
        params.put("from", from);
        User user = HHApplication.getCurrentUser();
        // A user with state 0 gets a tip and no request is made. A null user (nobody signed in)
        // and any other state both go on to checkGoodExist; for example, a user with state 1 sends
        // the request.
        if (user != null && user.getState() == 0) {
            goodsBuyView.showTip("您的账号已被禁用，请联系客服。");
        } else {
            model.checkGoodExist(context, params, new ResponseCallback<BuyRule>() {
                @Override
                public void onStart() {
                    goodsBuyView.showLoadingDialog();
                }

                @Override
                public void onSuccess(BuyRule rule) {
                    // The BuyRule is handed straight to the view without being inspected here.
                    goodsBuyView.onBuyGoodsSuccess(rule);
                }

                @Override
                public void onFailure(ApiError error) {
                    goodsBuyView.OnBuyGoodsFailure(error);
                }

                @Override
                public void onFinish() {
                    goodsBuyView.closeLoadingDialog();
                }
            });
        }
    }

    //删除购物清单
    public void deleteShopList(Context context, ArrayList delList) {
        RequestParams params = new RequestParams();
        // The raw list is serialized to a JSON string under goodsId. On a conversion error the
        // exception is only logged and the delete request is still sent, without goodsId.
        try {
            //把商品id集合转换成json字符串格式
            params.put("goodsId", JsonUtils.toJsonString(delList));
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("删除购物清单参数转换异常 = " + e.getMessage());
        }
        model.deleteUserShopping(context, params, new ResponseCallback<Void>() {
            @Override
            public void onStart() {
                shopListView.showLoadingDialog();
            }

            @Override
            public void onSuccess(Void aVoid) {
                // The Void result carries no data; the call itself tells the view the delete went
                // through.
                shopListView.onDelShopListSuccess(aVoid);
            }

            @Override
            public void onFailure(ApiError error) {
                // Failure shows only the message text as a tip; there is no separate failure
                // callback on this view.
                shopListView.showTip(error.getMessage());
            }

            @Override
            public void onFinish() {
                shopListView.closeLoadingDialog();
            }
        });
    }

    //获取优惠券列表
    public void loadGoodsCoupons(Context context, long goodsId) {
        RequestParams params = new RequestParams();
        params.put("goodsId", goodsId);
        // No loading dialog is shown; the coupon list and any error go straight to
        // goodsCouponView.
        model.getCouponInfo(context, params, new ResponseCallback<List<Coupon>>() {
            @Override
            public void onSuccess(List<Coupon> list) {
                goodsCouponView.onGetCouponSuccess(list);
            }

            @Override
            public void onFailure(ApiError error) {
                goodsCouponView.onGetCouponFailure(error);
            }
        });
    }
}
