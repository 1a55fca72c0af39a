/*
 * Turns a target record from a push or from an in-app banner, window, splash or grid cell into a
 * screen launch. jump is the entry point: it marks push origin in app storage, then branches on
 * type. Banner-like types hand off to typeJump, which branches on jumpType instead. Goods targets
 * go through goBuy, which checks login, fetches a buy rule and opens the buy screen from a
 * callback. fromPush decides whether intents get FLAG_ACTIVITY_NEW_TASK and whether H5 pages open
 * through the new-task variant.
 */
package com.valmevo.app.model.entity;

import android.content.Context;
import android.content.Intent;

import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.model.entity.home.BuyRule;
import com.valmevo.app.presenter.goods.GoodsPresenter;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.buy.GoodsBuyActivity;
import com.valmevo.app.ui.activity.buy.GoodsOutActivity;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.my.MessageActivity;
import com.valmevo.app.ui.activity.my.balance.AccountRecordActivity;
import com.valmevo.app.ui.activity.my.dyr.MyFansActivity;
import com.valmevo.app.ui.activity.my.myorder.MyOrderActivity;
import com.valmevo.app.ui.activity.my.myorder.OrderDetailActivity;
import com.valmevo.app.ui.view.common.IGoodsBuyView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.Serializable;

import lombok.Data;

/**
 * 推送目标(跳转）实体
 */
@Data
public class Target implements Serializable {
    /**
     * Written under the "APP_FROM" key by jump and set as the BuyRule's from field by goBuy, so
     * both stores share one marker.
     */
    public static final String FROM_PUSH = "push";
    /**
     * 推送跳转类型
     *
     * @see TargetTypeEnum
     */
    protected Integer type;
    /**
     * 跳转参数 I.商品ID II.品牌团ID III.订单
     */
    protected Long jumpId;
    /**
     * h5跳转url
     */
    protected String jumpUrl;
    /**
     * 横幅、视窗等位置的跳转类型
     */
    protected int jumpType;
    /**
     * 是否来源于推送
     */
    protected boolean push;
    /**
     * Not read by jump or typeJump; it only travels through the Lombok-generated accessors.
     */
    protected Integer pushId;

    /**
     * startTask is true when called from a push, where the context may not be an activity, so
     * every launched intent adds FLAG_ACTIVITY_NEW_TASK.
     */
    private static void goBuy(final Context context, final boolean startTask,
                              long goodsId) {
        // When not logged in, only the login screen opens and goodsId is not passed on, so the
        // purchase does not resume by itself after login.
        if (!HHApplication.isLoggedIn()) {
            // 未登录，先登录
            try {
                // A failed launch is caught and only logged at debug level, so the user sees
                // nothing.
                Intent intent = new Intent(context, LoginActivity.class);
                if (startTask)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ex) {
                Logger.d(ex.getMessage());
            }
        } else {
            // Only the two buy callbacks act; the tip and loading-dialog callbacks are empty, so
            // no progress UI is shown while the request runs.
            new GoodsPresenter().setGoodsBuyView(new IGoodsBuyView() {
                @Override
                public void OnBuyGoodsFailure(ApiError error) {
                    // Only error code -200 gets a reaction, a toast and then the sold-out screen;
                    // any other failure code is ignored.
                    if (error.getCode()==-200){
                        ToastUtil.showToast(context,error.getMessage());
                        Intent intent = new Intent(context,GoodsOutActivity.class);
                        if (startTask)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onBuyGoodsSuccess(BuyRule bs) {
                    try {
                        // The rule is stored in the application before the buy screen is started.
                        HHApplication.saveBuyRule(bs);
                        bs.setFrom(FROM_PUSH);
                        Intent intent = new Intent(context,
                                GoodsBuyActivity.class);
                        // 如果启动Activity没有上下文（如getApplicationContext）则用Intent.FLAG_ACTIVITY_NEW_TASK;
                        // 从推送来 结束主页面其它页面 之后打开购买
                        if (startTask) {
                            // CLEAR_TOP together with NEW_TASK clears activities above an existing
                            // GoodsBuyActivity instance in its task before it is shown.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } catch (Exception ex) {
                        Logger.d(ex.getMessage());
                    }
                }

                @Override
                public void showTip(int msgId) {
                }

                @Override
                public void showTip(String msg) {
                }

                @Override
                public void showLoadingDialog(String msg) {
                }

                @Override
                public void showLoadingDialog() {
                }

                @Override
                public void closeLoadingDialog() {
                }

                @Override
                public void close() {
                }
            }).requestBuyGoods(context, goodsId, 0, "");
        }
    }

    /**
     * A null target does nothing, and so does a type that matches no branch. Branches compare type
     * against each constant's numeric code.
     */
    public static void jump(Context context, Target target, boolean fromPush) {
        if (null != target) {
            // The push marker is stored before dispatch, even for types that end up launching
            // nothing.
            if (fromPush)
                AppDataCleaner.putValue(context, "APP_FROM", Target.FROM_PUSH);
            // type is unboxed from Integer here.
            int type = target.getType();
            if (TargetTypeEnum.H5.getValue() == type) {
                // 外连
                if (fromPush) {
                    H5Navigator.openH5NewTask(context, target.getJumpUrl());
                } else {
                    H5Navigator.openH5(context, target.getJumpUrl());
                }
            } else if (TargetTypeEnum.GOODS.getValue() == type) {
                // 商品
                goBuy(context, fromPush, target.getJumpId());
            } else if (TargetTypeEnum.BRAND_GROUP.getValue() == type) {
                // 品牌团
                if (fromPush) {
                    // The brand page is an H5 URL built from the id; for example, jumpId 42 gives
                    // brandGroupUrl + "?brandId=42".
                    H5Navigator.openH5NewTask(context, H5Navigator.brandGroupUrl
                            + "?brandId=" + target.getJumpId());
                } else {
                    H5Navigator.openH5(context, H5Navigator.brandGroupUrl
                            + "?brandId=" + target.getJumpId());
                }
            } else if (TargetTypeEnum.SECKILL_INDEX_BANNER.getValue() == type) {
                // The splash, window, banner and grid types do not name a screen themselves;
                // typeJump picks one from jumpType.
                typeJump(context, fromPush, target);
            } else if (TargetTypeEnum.SPLASH_ADV.getValue() == type) {
                typeJump(context, fromPush, target);
            } else if (TargetTypeEnum.HOME_WINDOW.getValue() == type) {
                typeJump(context, fromPush, target);
            } else if (TargetTypeEnum.BRAND_GROUP_INDEX_BANNER.getValue() == type) {
                typeJump(context, fromPush, target);
            } else if (TargetTypeEnum.ORDER_DETAIL.getValue() == type) {
                // The order id is sent under the "orderId" extra.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderId", target.getJumpId());
                if (fromPush)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (TargetTypeEnum.ERROR_ORDER.getValue() == type) {
                Intent intent = new Intent(context, MyOrderActivity.class);
                // Error orders open MyOrderActivity on tab 3 and pass the order id for
                // positioning.
                intent.putExtra("tab", 3);
                intent.putExtra("orderId", target.getJumpId());
                if (fromPush)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (TargetTypeEnum.SHENGSU_ORDER.getValue() == type) {
                Intent intent = new Intent(context, MyOrderActivity.class);
                // Appeal orders use the same screen on tab 4.
                intent.putExtra("tab", 4);
                intent.putExtra("orderId", target.getJumpId());
                if (fromPush)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (TargetTypeEnum.ACCOUNT_RECORD_INCOME.getValue() == type) {
                Intent intent = new Intent(context, AccountRecordActivity.class);
                // Income records open AccountRecordActivity on tab 1; outcome records below use
                // tab 2.
                intent.putExtra("tab", 1);
                if (fromPush)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (TargetTypeEnum.LEVEL1_FANS.getValue() == type) {
                // This screen gets no extras, so jumpId is not used.
                Intent intent = new Intent(context, MyFansActivity.class);
                if (fromPush)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (TargetTypeEnum.MESSAGE_CENTER.getValue() == type) {
                Intent intent = new Intent(context, MessageActivity.class);
                // The message id goes under "messageId".
                intent.putExtra("messageId", target.getJumpId());
                if (fromPush)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (TargetTypeEnum.ACCOUNT_RECORD_OUTCOME.getValue() == type) {
                Intent intent = new Intent(context, AccountRecordActivity.class);
                intent.putExtra("tab", 2);
                if (fromPush)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (TargetTypeEnum.HOME_GRID_PIC.getValue() == type) {
                typeJump(context, fromPush, target);
            }
        }
    }

    /**
     * Only GOODS, H5 and HOME_TAB are accepted as jumpType values; any other value does nothing.
     */
    private static void typeJump(Context context, boolean fromPush, Target target) {
        if (TargetTypeEnum.GOODS.getValue() == target.getJumpType()) {
            // 商品
            goBuy(context, fromPush, target.getJumpId());
        } else if (TargetTypeEnum.H5.getValue() == target.getJumpType()) {
            // 外连
            if (fromPush) {
                H5Navigator.openH5NewTask(context, target.getJumpUrl());
            } else {
                H5Navigator.openH5(context, target.getJumpUrl());
            }
        } else if (TargetTypeEnum.HOME_TAB.getValue() == target.getJumpType()) {
            // Switching tabs needs the context to be MainActivity itself; from any other context,
            // such as a push receiver, this is skipped without notice.
            if (context instanceof MainActivity) {
                ((MainActivity) context).switchTab(Integer.parseInt(""
                        + target.getJumpId()));
            }
        }
    }

    /**
     * Returns this same instance, not a copy.
     */
    public Target target() {
        return this;
    }
}
