/*
 * Shows one goods item with the user's invite QR code and lets the user share or save a capture of
 * the whole page. onPreBind inflates the ScrollView root and sets it as content. onInit fills the
 * goods fields from the intent and then calls refresh to request QR info. On success, a worker
 * thread writes the QR image to a file and hands the path to handler, which loads it on the main
 * thread. Sharing goes through a lazily created SharePanel. The buttons are hidden for the capture
 * and shown again on cancel, failure, success, or on return after a WeChat click, which the
 * wechatFirendClick flag tracks.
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
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.presenter2.FansPresenter;
import com.valmevo.app.model.entity.SharePlaceEnum;
import com.valmevo.app.model.entity.home.Goods;
import com.valmevo.app.model.entity.user.QRInfo;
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

public class GoodsDYRShareQRActivity extends BaseActivity implements SharePanel.OnShareBtnListener, IShareQRCodeView {


    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btn_share)
    ImageView btnShare;


    /**
     * Created in onInit with this activity as its share-QR view; it loads QR info and refreshes
     * fans after a share.
     */
    private FansPresenter dyrPresenter;
    /**
     * Taken from the intent's Goods in onInit and sent with every share report.
     */
    private long goodsId;
    /**
     * Set in onPreBind. Both capture paths snapshot it, and a long press on it opens the save
     * dialog.
     */
    private ScrollView rootView;

    @Bind(R.id.iv_qr_code)
    HHImageView ivQrCode;
    /**
     * Null until the first share() call, then reused for later shares.
     */
    private SharePanel sharePanel;
    private boolean wechatFirendClick = false;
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
     * Runs on the thread started in onMyQRInfoSuccess, so it touches no views. It hands the file
     * path, or null on failure, to handler.
     */
    private void generateQrCode(String url) {
        // The file name is per user, so each new code overwrites that user's previous file; for
        // user id 42 the name ends in dyr_qr42.jpg.
        String localFile = StoragePaths.myValmevoDir + File.separator + "dyr_qr" + HHApplication.getCurrentUserId() + ".jpg";
        // Writes an 800 by 800 image of url to localFile and returns whether that worked.
        boolean result = QrCodeUtil.createQrCodeFile(url, 800, 800, null, localFile);
        // Only obj is set; handleMessage ignores what, so every message on handler is read as a
        // path.
        Message message = new Message();
        if (result) {
            message.obj = localFile;
        } else {
            message.obj = null;
        }
        handler.sendMessage(message);
    }



    /**
     * Share opens the panel; back calls close().
     */
    @OnClick({R.id.btn_share, R.id.btn_back})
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

    @Override
    public void onClick(boolean isCancel) {
        if (!isCancel) {
            btnBack.setVisibility(View.INVISIBLE);
            btnShare.setVisibility(View.INVISIBLE);
            String picPath = ScreenUtil.captureScrollView(rootView);
            sharePanel.shareSingleImage(picPath);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideDefaultActionBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        dyrPresenter = new FansPresenter().setShareQRCodeView(this);

        // The starting intent must carry a Goods under "goods"; it is used with no null check.
        Goods goods = getIntent().getParcelableExtra("goods");
        goodsId = goods.getGoodsId();
        ImageLoader.load(ivGoods, goods.getPicUrl());

        tvOriginalPrice.setText("原价 ￥ " + goods.getOriginalPrice());
        // setFlags replaces all paint flags, so anti-aliasing has to be set in the same call as
        // the strike-through.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线

        // A getForNewOne() value of exactly 1 picks the new-user label; any other value gets the
        // plain label, with the same amount in both.
        if(goods.getForNewOne() == 1){
            tvBackPrice.setText("新人返后价 ￥ " + goods.getRealityFanXian());
        } else{
            tvBackPrice.setText("返后价 ￥ " + goods.getRealityFanXian());
        }

        // With showBrand on, brand B and title X read 【B】 X.
        if (HHApplication.showBrand) {
            tvGoodsTitle.setText("【" + goods.getBrandName() + "】 " + goods.getTitle());
        } else {
            tvGoodsTitle.setText(goods.getTitle());
        }
        // This setFlags call clears every other flag, anti-aliasing included, which is why
        // setAntiAlias follows.
        tvGoodsTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGoodsTitle.getPaint().setAntiAlias(true);//抗锯齿

        ImageLoader.clearMemoryCaches();
        // Returning true consumes the long press, so it does not also count as a normal click.
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new SavePicDialog(GoodsDYRShareQRActivity.this).show();
                return true;
            }
        });

        // Results arrive in onMyQRInfoSuccess or onMyQRInfoFailure.
        refresh();
    }

    @Override
    public void onMyQRInfoFailure(ApiError error) {
        showTip(error.getMessage());
    }

    @Override
    public void onMyQRInfoSuccess(final QRInfo qrInfo) {
        tvTime.setText("此二维码有效期至" + qrInfo.getShareTime());
        tvInviteCode.setText("邀请码: " + qrInfo.getInviteCode());

        // Each successful reply starts a new thread, and every one of them writes the same
        // per-user file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                generateQrCode(qrInfo.getQRCodeUrl());
            }
        }).start();
    }

    @Override
    protected void onPreBind() {
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated with no parent and kept as a typed ScrollView, because the
        // capture calls need it.
        rootView = (ScrollView) inflater.from(this).inflate(R.layout.activity_goods_dyr_qr_share, null);
        super.setContentView(rootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onWechatClick sets this flag. On return to the screen it is treated as a finished share:
        // buttons back, panel closed, share reported. It is cleared here and in onShareSuccess.
        if (wechatFirendClick == true) {
            wechatFirendClick = false;
            btnShare.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.VISIBLE);
            showTip("分享成功");
            if (sharePanel != null) {
                sharePanel.dismiss();
            }
            // Reported the same way as in onShareSuccess, with the goods id.
            new AppPresenter().reportShare(this, SharePlaceEnum.GOODS_QR_SHARE.getValue(), goodsId);
        }
    }

    @Override
    public void onShareFailure() {
        btnBack.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShareSuccess() {
        btnShare.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.VISIBLE);
        dyrPresenter.refreshFans(this);
        wechatFirendClick = false;
        new AppPresenter().reportShare(this, SharePlaceEnum.GOODS_QR_SHARE.getValue(), goodsId);
    }

    @Override
    public void onWechatClick() {
        wechatFirendClick = true;
    }

    public void refresh() {
        // Each call asks for QR info again and, on success, regenerates the QR image.
        dyrPresenter.loadMyQRInfo(this, 0);
    }

    /**
     * The handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs there and may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String file = (String) msg.obj;
            // Both null and an empty string count as failure.
            if (StringUtil.isEmpty(file)) {
                showTip("生成二维码失败");
            } else {
                ImageLoader.load(ivQrCode, "file://" + file);
            }
        }
    };

    /**
     * Buttons are hidden during the capture so the saved image leaves them out.
     */
    public void savePic() {
        btnBack.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.INVISIBLE);
        String picPath = ScreenUtil.captureView(rootView);
        btnBack.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
        // An empty path means nothing was saved, and then no tip is shown.
        if (!StringUtil.isEmpty(picPath)) {
            showTip("已成功保存至:" + picPath);
        }
    }

    /**
     * The panel is created once, with this activity as its listener. Each call shows it again and
     * records an analytics action.
     */
    public void share() {
        if (sharePanel == null) {
            sharePanel = SharePanel.newInstance();
            sharePanel.setOnShareBtnListener(this);
        }
        sharePanel.show(getSupportFragmentManager(), "SharePanel");
        AnalyticsHelper.recordAction(this, ActionEnum.我的货好_代言人分享);
    }
}
