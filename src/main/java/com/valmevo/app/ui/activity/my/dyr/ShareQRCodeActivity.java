/*
 * Shows the current user's share QR card and lets them share it, save it or cycle its style.
 * onInit restores the last style index, clears the image cache and asks the presenter for QR info.
 * onMyQRInfoSuccess lays out the card, stores the returned index and renders the QR image on a
 * worker thread that passes the file path back to handler on the main thread. Sharing and saving
 * both capture rootView with the refresh button hidden, then show it again when more than one
 * style exists. wechatFirendClick carries a WeChat tap across the trip to the other app, so
 * onResume can report the share.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.StoragePaths;
import com.valmevo.app.model.entity.SharePlaceEnum;
import com.valmevo.app.model.entity.user.QRInfo;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.presenter2.FansPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.common.SharePanel;
import com.valmevo.app.ui.view.user.dry.IShareQRCodeView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.QrCodeUtil;
import com.valmevo.support.util.ScreenUtil;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.HHImageView;

import java.io.File;

/**
 * @description：我的二维码
 */
public class ShareQRCodeActivity extends BaseActivity implements SharePanel.OnShareBtnListener, IShareQRCodeView {

    /**
     * Inflated in onPreBind; it is both the long-press target and the view captured to an image.
     */
    private View rootView;

    @Bind(R.id.iv_qr_code)
    HHImageView ivQrCode;
    @Bind(R.id.tv_invite_code)
    TextView tvInviteCode;

    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_header_pic)
    HHImageView ivHeaderPic;
    @Bind(R.id.iv_goods)
    HHImageView ivGoods;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;

    private SharePanel sharePanel;

    //微信好友点击
    private boolean wechatFirendClick = false;

    @Bind(R.id.tv_refresh)
    TextView tvRefresh;

    @Bind(R.id.ll_qr)
    LinearLayout llQr;

    /**
     * Style index sent to the presenter; replaced by the index each successful reply carries, and
     * persisted under QR_CODE_STYLE_ID.
     */
    private int sequenceId = 0;//当前是刷新几次了  0顺序是第一个

    /**
     * Count of styles from the last reply; it stays 0 before any reply, which keeps the refresh
     * button hidden.
     */
    private int qrNum;//返回二维码总数量
    private FansPresenter dyrPresenter;

    @Override
    protected void onPreBind() {
        getLayoutInflater();
        rootView = LayoutInflater.from(ShareQRCodeActivity.this).inflate(R.layout.activity_dyr_qrcode, null);
        super.setContentView(rootView);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("我的二维码", R.mipmap.homepage_share);

        dyrPresenter = new FansPresenter().setShareQRCodeView(this);

        // 长按保存图片
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SavePicDialog d = new SavePicDialog(ShareQRCodeActivity.this);
                d.show();
                return true;
            }
        });

        User user = HHApplication.getCurrentUser();
        // The random query string makes each load a distinct URL, so the avatar is fetched afresh
        // rather than served from cache.
        ImageLoader.load(ivHeaderPic, user.getHeaderPic() + "?v=" + Math.random());

        // A stored index of 3 becomes 2 before the first request; 0 stays 0, so the value never
        // goes negative.
        sequenceId = (int) AppDataCleaner.get(this, "QR_CODE_STYLE_ID", 0);
        if (sequenceId > 0) {
            sequenceId--;
        }

        ImageLoader.clearCache();
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 点击微信好友分享，回来时，提示
        if (wechatFirendClick) {
            wechatFirendClick = false;
            showTip("分享成功");
            if (sharePanel != null) {
                sharePanel.dismiss();
            }
            new AppPresenter().reportShare(ShareQRCodeActivity.this, SharePlaceEnum.QR_SHARE.getValue(), null);
        }
    }

    /**
     * 生成二维码
     *
     * @param qrcodeUrl
     * @param width
     */
    private void generateQrCode(String qrcodeUrl, int width) {
        // One file per user id, overwritten on every generation.
        String codeImagePath = StoragePaths.myValmevoDir + File.separator + "dyr_qr" + HHApplication.getCurrentUserId() + ".jpg";
        boolean isSuccess = QrCodeUtil.generateQrImage(qrcodeUrl, width, width, null, codeImagePath);
        Message message = new Message();
        if (isSuccess) {
            message.obj = codeImagePath;
        } else {
            message.obj = null;
        }
        // generateQrCode runs on a worker thread, so the result goes through handler, which
        // touches views on the main thread.
        handler.sendMessage(message);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String imagePath = (String) msg.obj;
            if (StringUtil.isEmpty(imagePath)) {
                showTip("生成二维码失败");
            } else {
                ImageLoader.load(ivQrCode, "file://" + imagePath);
            }
        }
    };

    @Override
    public void onRightBtnClick() {
        super.onRightBtnClick();
        share();
    }

    public void share() {
        if (sharePanel == null) {
            sharePanel = SharePanel.newInstance();
            sharePanel.setOnShareBtnListener(this);
        }
        // The panel is created once and reused on later taps, keeping this activity as its
        // listener.
        sharePanel.show(getSupportFragmentManager(), "SharePanel");

        AnalyticsHelper.recordAction(this, ActionEnum.我的货好_代言人分享);
    }

    @Override
    public void onShareSuccess() {
        wechatFirendClick = false;
        new AppPresenter().reportShare(ShareQRCodeActivity.this, SharePlaceEnum.QR_SHARE.getValue(), null);
    }

    @Override
    public void onShareFailure() {
    }

    @Override
    public void onWechatClick() {
        wechatFirendClick = true;
    }

    @Override
    public void onClick(boolean isCancel) {
        if (!isCancel) {
            // Hidden before capture so the button is not in the shared image; setQrNum restores it
            // afterwards.
            tvRefresh.setVisibility(View.GONE);
            String picPath = ScreenUtil.captureView(rootView);
            sharePanel.shareSingleImage(picPath);
            setQrNum();
        }
    }

    public void savePic() {
        tvRefresh.setVisibility(View.GONE);
        String picPath = ScreenUtil.captureView(rootView);
        // An empty path means the capture failed, so no tip is shown, but the refresh button is
        // still restored.
        if (!StringUtil.isEmpty(picPath)) {
            showTip("已成功保存至:" + picPath);
        }
        setQrNum();
    }

    public void refresh() {
        dyrPresenter.loadMyQRInfo(this, sequenceId);
    }

    private void setQrNum() {
        // The refresh button appears only when the server offers two or more styles.
        if (qrNum > 1) {
            tvRefresh.setVisibility(View.VISIBLE);
        } else {
            tvRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMyQRInfoSuccess(final QRInfo response) {
        qrNum = response.getStyleNum();
        setQrNum();
        sequenceId = response.getSequenceId();
        // Persisted so the next launch starts from this style, after the decrement in onInit.
        AppDataCleaner.put(this, "QR_CODE_STYLE_ID", sequenceId);
        tvTime.setText("此二维码有效期至" + response.getShareTime());
        tvInviteCode.setText("邀请码: " + response.getInviteCode());

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        rootView.setBackgroundColor(Color.parseColor(response.getBgcolor()));

        ImageLoader.load(ivGoods, response.getBgpic());

        // On a 1080-pixel-wide screen the QR view is 360 by 360, and the same size is used for the
        // generated bitmap.
        final int finalQrSize = ScreenUtil.getScreenWidth(this) / 3;
        ivQrCode.setLayoutParams(new LinearLayout.LayoutParams(finalQrSize, finalQrSize));

        int goodsWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2px(this, 20);
        // With width 1080 and 20dp at 60px, goodsWidth is 1020; 1020/1.4 truncates to 728, so the
        // height is 668.
        int goodsHeight = (int) (goodsWidth / 1.4) - ScreenUtil.dp2px(this, 20);
        LinearLayout.LayoutParams goodslp = new LinearLayout.LayoutParams(goodsWidth, goodsHeight);
        goodslp.setMargins(0, 0, 0, 0);
        ivGoods.setLayoutParams(goodslp);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                generateQrCode(response.getQRCodeUrl(), finalQrSize);
            }
        };
        // QR encoding and file writing run off the main thread; the runnable captures the final
        // size.
        new Thread(runnable).start();
    }


    @Override
    public void onMyQRInfoFailure(ApiError error) {
        showTip(error.getMessage());
    }

    @OnClick(R.id.tv_refresh)
    public void onClick() {
        refresh();
    }
}
