/*
 * Shows a DYR share page for one goods item. onInit reads the Goods from the "goods" intent extra,
 * fills in the prices and title, then calls refresh to load QR info through FansPresenter.
 * onMyQRInfoSuccess fills in the expiry and invite code, then renders the QR URL to a JPEG on a
 * background thread. The file path is passed to the main-thread handler, which displays the image.
 * Sharing opens a SharePanel; confirming hides the two buttons, captures the scroll view and
 * shares the image. A share counts as finished either in onShareSuccess or, after the WeChat
 * button, when the screen resumes, and both paths report the share with goodsId.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.StoragePaths;
import com.valmevo.app.model.entity.SharePlaceEnum;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.user.QRInfo;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.presenter2.FansPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.common.SharePanel;
import com.valmevo.app.ui.view.user.dry.IShareQRCodeView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.QrCodeUtil;
import com.valmevo.support.util.ScreenUtil;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.HHImageView;

import java.io.File;

/**
 * 代言人专属二维码
 */
public class BrandGroupGoodsDYRShareQRActivity extends BaseActivity
        implements SharePanel.OnShareBtnListener, IShareQRCodeView {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btn_share)
    ImageView btnShare;
    @Bind(R.id.iv_qr_code)
    HHImageView ivQrCode;
    @Bind(R.id.tv_invite_code)
    TextView tvInviteCode;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_goods)
    HHImageView ivGoods;
    @Bind(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @Bind(R.id.tv_back_price)
    TextView tvBackPrice;
    @Bind(R.id.tv_goods_title)
    TextView tvGoodsTitle;

    /**
     * Both buttons are bound to this handler, which branches on the view id.
     */
    @OnClick(value = { R.id.btn_share, R.id.btn_back })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                share();
                break;
            case R.id.btn_back:
                close();
                break;
        }
    }

    /**
     * Created in onInit, so refresh must not run before onInit.
     */
    private FansPresenter dyrPresenter;
    /**
     * Created on the first share and reused after that. It stays null until then, which is why
     * onResume checks it before dismissing.
     */
    private SharePanel sharePanel;
    /**
     * Set when the WeChat button is picked and cleared in onShareSuccess or onResume. While it is
     * true, onResume treats coming back as a finished share.
     */
    private boolean wechatFirendClick = false;
    /**
     * Copied from the intent's Goods so that share reports can name the item after onInit has
     * returned.
     */
    private long goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The default action bar is hidden before the base onCreate runs. This page draws its own
        // back and share buttons instead.
        hideDefaultActionBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPreBind() {
        LayoutInflater inflater = getLayoutInflater();
        // The inflated scroll view is kept in rootView so the whole page can be captured for
        // sharing and saving, and can receive the long press.
        rootView = (ScrollView) inflater.from(this)
                .inflate(R.layout.activity_brandgroup_goods_dyr_qr_share, null);
        setContentView(rootView);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        dyrPresenter = new FansPresenter().setShareQRCodeView(this);
        // The "goods" extra is required; without it getGoodsId throws.
        Goods goods = getIntent().getParcelableExtra("goods");
        goodsId = goods.getGoodsId();
        ImageLoader.display(ivGoods, goods.getPicUrl());
        tvOriginalPrice.setText("原价 ￥ " + goods.getOriginalPrice());
        // setFlags replaces all paint flags with anti-alias plus strike-through, so the original
        // price is drawn crossed out.
        tvOriginalPrice.getPaint().setFlags(

        Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only a forNewOne value of 1 chooses the new-user label. Every other value gets the plain
        // return-price label.
        if (goods.getForNewOne() == 1) {
            tvBackPrice.setText("新人返后价 ￥ " + goods.getRealityFanXian());
        } else {
            tvBackPrice.setText("返后价 ￥ " + goods.getRealityFanXian());
        }
        // The brand prefix is added only when HHApplication.showBrand is true.
        if (HHApplication.showBrand) {
            tvGoodsTitle.setText("【" + goods.getBrandName() + "】 " + goods.getTitle());
        } else {
            tvGoodsTitle.setText(goods.getTitle());
        }
        // This setFlags call replaces the flags with underline alone, which clears anti-alias; the
        // next line turns it back on.
        tvGoodsTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
        tvGoodsTitle.getPaint().setAntiAlias(true);// 抗锯齿
        ImageLoader.clearMemoryCaches();
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new SavePicDialog(BrandGroupGoodsDYRShareQRActivity.this).show();
                // Returning true consumes the long press.
                return true;
            }
        });
        refresh();
    }

    @Override
    public void onMyQRInfoFailure(ApiError apiError) {
        showTip(apiError.getErrorMessage());
    }

    /**
     * 加载二维码成功
     */
    @Override
    public void onMyQRInfoSuccess(final QRInfo qrInfo) {
        tvTime.setText("有效期至" + qrInfo.getShareTime());
        tvInviteCode.setText("邀请码:"+" "+qrInfo.getInviteCode());
        // The QR image is rendered and written off the main thread. generateQrCode then sends the
        // result back through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                generateQrCode(qrInfo.getQRCodeUrl());
            }
        }).start();
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String localQRPath = (String) msg.obj;
            // A null path means the QR image could not be created.
            if (StringUtil.isEmpty(localQRPath)) {
                showTip("生成二维码失败");
                return;
            }
            ImageLoader.display(ivQrCode, "file://" + localQRPath);
        }
    };

    private void generateQrCode(String qrUrl) {
        // The file name depends on the user id, so each new QR overwrites the last one. For
        // example, user 42 writes myValmevoDir/dyr_qr42.jpg.
        String filePath = StoragePaths.myValmevoDir + File.separator + "dyr_qr"
                + HHApplication.getCurrentUserId() + ".jpg";
        // The QR is rendered at 800 by 800, and only a true result puts the path into the message.
        boolean isSuccess = QrCodeUtil.createQrCodeImage(qrUrl, 800, 800, null, filePath);
        Message msg = new Message();
        if (isSuccess) {
            msg.obj = filePath;
        } else {
            msg.obj = null;
        }
        // This runs on the worker thread; sendMessage passes the path to the main-thread handler.
        handler.sendMessage(msg);
    }

    /**
     * 从专属二维码页面分享回来
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so a later resume does not report the same share again.
        // Coming back after picking WeChat is handled like onShareSuccess: the buttons are
        // restored, the panel is closed and the share is reported.
        if (wechatFirendClick) {
            wechatFirendClick = false;
            btnShare.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.VISIBLE);
            showTip("分享成功");
            if (sharePanel != null) {
                sharePanel.dismiss();
            }
            new AppPresenter().reportShare(this, SharePlaceEnum.GOODS_QR_SHARE.getValue(), goodsId);
        }
    }

    public void refresh() {
        dyrPresenter.loadMyQRInfo(this, 0);
    }

    @Override
    public void onWechatClick() {
        // Only the flag is set here; onResume does the rest when the user comes back.
        wechatFirendClick = true;
    }

    private ScrollView rootView;

    public void share() {
        // The panel and its listener are set up once; later calls only show it again.
        if (sharePanel == null) {
            sharePanel = SharePanel.newInstance();
            sharePanel.setOnShareBtnListener(this);
        }
        sharePanel.show(getSupportFragmentManager(), "SharePanel");
        AnalyticsHelper.recordAction(this, ActionEnum.我的货好_代言人分享);
    }

    @Override
    public void onClick(boolean isCancel) {
        // The buttons are hidden before capture so the shared image leaves them out. They stay
        // hidden until onShareFailure, onShareSuccess or onResume shows them again.
        if (!isCancel) {
            btnBack.setVisibility(View.INVISIBLE);
            btnShare.setVisibility(View.INVISIBLE);
            String filePath = ScreenUtil.captureScrollView(rootView);
            sharePanel.shareSingleImage(filePath);
        } else {
            // Cancelling shows the buttons again without capturing anything.
            btnBack.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
        }
    }

    // 分享失败 重新开启按钮
    @Override
    public void onShareFailure() {
        btnBack.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
    }

    // 分享成功
    @Override
    public void onShareSuccess() {
        btnShare.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.VISIBLE);
        // The fan data is refreshed, and the WeChat flag is cleared so that onResume does not
        // report this share a second time.
        dyrPresenter.refreshFans(this);
        wechatFirendClick = false;
        new AppPresenter().reportShare(this, SharePlaceEnum.GOODS_QR_SHARE.getValue(), goodsId);
    }

    /**
     * The buttons are hidden during the capture so the saved image leaves them out. An empty path
     * shows no message.
     */
    public void savePic() {
        btnBack.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.INVISIBLE);
        String filePath = ScreenUtil.captureView(rootView);
        // The capture returns before this line, so the buttons can be shown again right away,
        // unlike the share path.
        btnBack.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(filePath)) {
            showTip("已成功保存至:" + filePath);
        }
    }

}
