/*
 * A bottom dialog for sharing to WeChat and Moments only, through ShareSDK. Content set by share
 * or shareSingleImage is read on click. onClick checks the client and requires a non-empty image,
 * then sends with this panel as the PlatformActionListener. Only success reaches the single
 * optional listener: errors are logged and cancels are ignored.
 */
package com.valmevo.app.ui.common;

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
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valmevo.app.R;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * 自定义微信分享
 * ----------
 */
public class WXSharePanel extends BaseDialogFragment implements PlatformActionListener {

    public WXSharePanel() {
    }

    public static WXSharePanel newInstance() {
        return new WXSharePanel();
    }

    private String title;

    private String subTitle;

    private String imagePath;

    private String url;

    /**
     * Passed unchanged to both ShareParams: 4 after share, 2 after shareSingleImage.
     */
    private int shareType;

    private OnShareBtnListener onShareBtnListener;

    /**
     * The listener is told first, with no hint of which button was pressed, cancel included. The
     * loading tip shows for both share buttons.
     */
    @OnClick({R.id.btn_wechat, R.id.btn_moment, R.id.btn_cancel})
    public void onClick(View view) {
        if (onShareBtnListener != null) {
            onShareBtnListener.onClick();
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
                    Wechat.ShareParams sp = new Wechat.ShareParams();
                    sp.setTitle(title);
                    sp.setText(subTitle);
                    // A null or empty image stops the share after the loading tip has already
                    // shown, leaving only an empty-image tip. An http value is sent as a URL, and
                    // anything else as a local path.
                    if (!StringUtil.isEmpty(imagePath)) {
                        if (imagePath.startsWith("http")) {
                            sp.setImageUrl(imagePath);
                        } else {
                            sp.setImagePath(imagePath);
                        }
                    } else {
                        showTip("分享图片为空");
                        return;
                    }
                    sp.setUrl(url);
                    sp.setShareType(shareType);
                    platform.setPlatformActionListener(this);
                    platform.share(sp);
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
                    // Same image rule as the WeChat branch.
                    if (!StringUtil.isEmpty(imagePath)) {
                        if (imagePath.startsWith("http")) {
                            sp.setImageUrl(imagePath);
                        } else {
                            sp.setImagePath(imagePath);
                        }
                    } else {
                        showTip("分享图片为空");
                        return;
                    }
                    sp.setUrl(url);
                    sp.setShareType(shareType);
                    platform.setPlatformActionListener(this);
                    platform.share(sp);
                } else {
                    ToastUtil.show(getActivity(), "请先安装微信或者升级到最新版");
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * dismiss sits inside the null check, so with no listener the dialog stays open after a
     * success.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        showTip("分享成功");
        if (onShareBtnListener != null) {
            onShareBtnListener.onShareSuccess();
            dismiss();
        }
    }

    /**
     * Only logged, with no listener call, and the dialog stays open.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Logger.d("分享异常 = " + throwable.getMessage());
    }

    /**
     * Cancels are ignored entirely.
     */
    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDialog(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_fragment_wx_share_panel, container, false);
        // Attaches the click handlers, so it must follow inflation.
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
        // Sets the dialog window to full width and content height. Any failure, such as a missing
        // dialog, is only logged.
        super.onStart();
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    public WXSharePanel setOnShareBtnListener(OnShareBtnListener onShareBtnListener) {
        this.onShareBtnListener = onShareBtnListener;
        return this;
    }

    /**
     * Stores the content for the next click and returns this for chaining.
     */
    public WXSharePanel share(String title, String subTitle, String imagePath, String url) {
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
    public WXSharePanel shareSingleImage(String imagePath) {
        this.title = "";
        this.subTitle = "";
        this.imagePath = imagePath;
        this.url = "";
        this.shareType = 2;
        return this;
    }

    /**
     * onClick fires on every button press, cancel included. onShareSuccess fires only after
     * ShareSDK reports completion.
     */
    public interface OnShareBtnListener {

        void onClick();

        void onShareSuccess();

    }

}
