/*
 * A bottom dialog that shares a title, text, image and link to WeChat, Moments, QZone, QQ or Sina
 * Weibo through ShareSDK. Callers set the content with share or shareSingleImage. A click then
 * reaches onClick, which checks that the chosen client is installed and sends the params with this
 * panel as the PlatformActionListener. ShareSDK answers through onComplete, onError or onCancel,
 * which relay to the two optional listeners, and success also dismisses the dialog. A local image
 * sent to WeChat goes through a chooser intent instead and gets none of these answers.
 */
package com.valmevo.app.ui.common;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valmevo.app.R;
import com.valmevo.support.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;

/**
 * 自定义分享
 * ----------
 */
public class SharePanel extends BaseDialogFragment implements PlatformActionListener {

    public SharePanel() {
    }

    public static SharePanel newInstance() {
        return new SharePanel();
    }

    /**
     * These content fields are read only at click time, so share or shareSingleImage must set them
     * before a button is pressed.
     */
    private String title;

    private String subTitle;

    private String imagePath;

    private String url;

    /**
     * Passed unchanged to each platform's ShareParams: 4 after share, 2 after shareSingleImage.
     */
    private int shareType;

    /**
     * Both listeners are optional and independent, so an object set as both is told of each result
     * twice.
     */
    private OnShareBtnListener onShareBtnListener;

    private OnShareListener onShareListener;

    /**
     * onShareBtnListener hears of the click first, with true only for cancel, and every other
     * button then shows the loading tip. The WeChat, Moments, QZone, QQ and Sina branches call
     * startsWith on imagePath, so it must be non-null. A value starting with "http" is sent as an
     * image URL, and anything else as a local file path.
     */
    @OnClick({R.id.btn_wechat, R.id.btn_moment, R.id.btn_qq, R.id.btn_zone, R.id.btn_sina, R.id.btn_tecent_weibo, R.id.btn_cancel})
    public void onClick(View view) {
        if (onShareBtnListener != null) {
            onShareBtnListener.onClick(view.getId() == R.id.btn_cancel);
        }
        if (view.getId() != R.id.btn_cancel) {
            showTip("正在加载...");
        }
        Platform platform;
        switch (view.getId()) {
            case R.id.btn_wechat:
                // 微信分享
                platform = ShareSDK.getPlatform(Wechat.NAME);
                if (platform.isClientValid()) {
                    // An http image goes through ShareSDK and its callbacks, while a local one is
                    // sent by intent instead.
                    if (imagePath.startsWith("http")) {
                        Wechat.ShareParams sp = new Wechat.ShareParams();
                        sp.setTitle(title);
                        sp.setText(subTitle);
                        sp.setImageUrl(imagePath);
                        sp.setUrl(url);
                        sp.setShareType(shareType);
                        platform.setPlatformActionListener(this);
                        platform.share(sp);
                    } else {
                        if (onShareBtnListener != null) {
                            onShareBtnListener.onWechatClick();
                        }
                        Uri uri = Uri.fromFile(new File(imagePath));
                        Intent shareIntent = new Intent();
                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                        shareIntent.setComponent(comp);
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/jpeg");
                        startActivity(Intent.createChooser(shareIntent, "分享图片"));
                    }
                } else {
                    ToastUtil.show(getActivity(), "请先安装微信或者升级到最新版");
                }
                break;
            case R.id.btn_moment:
                // 微信朋友圈分享
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                if (platform.isClientValid()) {
                    WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                    sp.setTitle(title);
                    sp.setText(subTitle);
                    if (imagePath.startsWith("http")) {
                        sp.setImageUrl(imagePath);
                    } else {
                        sp.setImagePath(imagePath);
                    }
                    sp.setUrl(url);
                    sp.setShareType(shareType);
                    platform.setPlatformActionListener(this);
                    platform.share(sp);
                } else {
                    ToastUtil.show(getActivity(), "请先安装微信或者升级到最新版");
                }
                break;
            case R.id.btn_zone:
                // QQ空间分享
                platform = ShareSDK.getPlatform(QQ.NAME);
                if (platform.isClientValid()) {
                    Wechat.ShareParams qzone = new Wechat.ShareParams();
                    qzone.setTitle(title);
                    qzone.setText(subTitle);
                    if (imagePath.startsWith("http")) {
                        qzone.setImageUrl(imagePath);
                    } else {
                        qzone.setImagePath(imagePath);
                    }
                    // QZone receives url both as the title link and as the link.
                    qzone.setTitleUrl(url);
                    qzone.setUrl(url);
                    qzone.setShareType(shareType);
                    platform = ShareSDK.getPlatform(QZone.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(qzone);
                } else {
                    ToastUtil.show(getActivity(), "请先安装QQ或者升级到最新版");
                }
                break;
            case R.id.btn_qq:
                // qq分享
                if (ShareSDK.getPlatform(QQ.NAME).isClientValid()) {
                    QQ.ShareParams qq = new QQ.ShareParams();
                    qq.setTitle(title);
                    qq.setTitleUrl(url);
                    qq.setText(subTitle);
                    qq.setShareType(shareType);
                    if (imagePath.startsWith("http")) {
                        qq.setImageUrl(imagePath);
                    } else {
                        qq.setImagePath(imagePath);
                    }
                    // Unlike the other branches, this one fetches the platform with the activity
                    // as context.
                    platform = ShareSDK.getPlatform(getActivity(), QQ.NAME);
                    platform.setPlatformActionListener(this);
                    platform.share(qq);
                } else {
                    ToastUtil.show(getActivity(), "请先安装QQ或者升级到最新版");
                }
                break;
            case R.id.btn_sina:
                // 新浪微博
                if (ShareSDK.getPlatform(SinaWeibo.NAME).isClientValid()) {
                    SinaWeibo.ShareParams sinaWeibo = new SinaWeibo.ShareParams();
                    // Only text is set for Weibo, so title and subTitle are joined by a space:
                    // "Sale" and "Half price" give "Sale Half price".
                    sinaWeibo.setText(title + " " + subTitle);
                    if (imagePath.startsWith("http")) {
                        sinaWeibo.setImageUrl(imagePath);
                    } else {
                        sinaWeibo.setImagePath(imagePath);
                    }
                    sinaWeibo.setShareType(shareType);
                    platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                    platform.SSOSetting(false);
                    platform.setPlatformActionListener(this);
                    platform.share(sinaWeibo);
                } else {
                    ToastUtil.show(getActivity(), "请先安装微博或者升级到最新版");
                }
                break;
            case R.id.btn_tecent_weibo:
                break;
            // Cancel only dismisses, because the listener was already told through onClick(true).
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Shows the success tip, tells both listeners, then closes the dialog.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        showTip("分享成功");
        if (onShareBtnListener != null) {
            onShareBtnListener.onShareSuccess();
        }
        if (onShareListener != null) {
            onShareListener.onShareSuccess();
        }
        dismiss();
    }

    /**
     * Logs the cause and reports failure to both listeners. The dialog stays open, so another
     * platform can be tried.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Logger.d("分享异常 = " + throwable.getMessage());
        if (onShareBtnListener != null) {
            onShareBtnListener.onShareFailure();
        }
        if (onShareListener != null) {
            onShareListener.onShareFailure();
        }
    }

    /**
     * A cancelled share is reported as a failure, just like an error.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        if (onShareBtnListener != null) {
            onShareBtnListener.onShareFailure();
        }
        if (onShareListener != null) {
            onShareListener.onShareFailure();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDialog(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_fragment_share_panel, container, false);
        // Attaches the click handlers to the inflated view, so it must come after inflation.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        // Stretches the dialog window to full width and content height once the dialog exists. Any
        // failure, such as a missing activity or dialog, is only logged.
        super.onStart();
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    public SharePanel setOnShareBtnListener(OnShareBtnListener onShareBtnListener) {
        this.onShareBtnListener = onShareBtnListener;
        return this;
    }

    public SharePanel setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
        return this;
    }

    /**
     * Stores the content for the next click and returns this for chaining, as in
     * newInstance().share(...).setOnShareListener(l).
     */
    public SharePanel share(String title, String subTitle, String imagePath, String url) {
        this.title = title;
        this.subTitle = subTitle;
        this.imagePath = imagePath;
        this.url = url;
        this.shareType = 4;
        return this;
    }

    /**
     * Single-image mode sets title, text and link to empty strings and shareType to 2.
     */
    public SharePanel shareSingleImage(String imagePath) {
        this.title = "";
        this.subTitle = "";
        this.imagePath = imagePath;
        this.url = "";
        this.shareType = 2;
        return this;
    }

    /**
     * Adds button events to the result callbacks: onClick(isCancel) on every press, and
     * onWechatClick just before the local-image WeChat intent.
     */
    public interface OnShareBtnListener extends OnShareListener {

        void onClick(boolean isCancel);

        void onWechatClick();

    }

    /**
     * onShareFailure covers both errors and cancellations.
     */
    public interface OnShareListener {

        void onShareSuccess();

        void onShareFailure();

    }
}
