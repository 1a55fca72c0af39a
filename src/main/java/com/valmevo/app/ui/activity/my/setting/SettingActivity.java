/*
 * Settings screen with these actions: account security or phone binding, the service terms page,
 * cache clearing on a worker thread, an update or the about page, and logout after a confirm
 * dialog. onInit reads a cached AppVersion under IS_UPDATE and keeps its download URL, which the
 * about entry later uses. Cache clearing reports back to the UI through handler. Logout results
 * return through the ILogoutView callbacks.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.ui.activity.my.BindTelActivity;
import com.valmevo.app.R;
import com.valmevo.app.StoragePaths;
import com.valmevo.app.UpdateService;
import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.presenter2.LoginPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.ILogoutView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.dialog.Effectstype;

import java.io.File;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity implements ILogoutView {
    @Bind(R.id.fl_update)
    FrameLayout flUpdate;
    @Bind(R.id.v_update_dot)
    View vUpdateDot;
    @Bind(R.id.tv_update_vesion)
    TextView tvUpdateVersion;
    /**
     * Set only in onInit from the cached version. It is null when no update is cached, which sends
     * the about click to the web page instead.
     */
    private String downloadUrl;

    @OnClick({R.id.tv_account_security, R.id.tv_fwtk, R.id.tv_clear_cache, R.id.ll_tv_about, R.id.tv_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_security:
                // An empty stored number sends the user to BindTelActivity with a tip instead of
                // opening account security.
                if (StringUtil.isEmpty(HHApplication.getCurrentUser().getTel())) {
                    startActivity(new Intent(this, BindTelActivity.class));
                    showTip("请先绑定手机号");
                } else {
                    startActivity(new Intent(this, AccountSecurityActivity.class));
                }
                break;
            case R.id.tv_fwtk:
                H5Navigator.openH5(this, H5Navigator.serviceRuleUrl);
                break;
            case R.id.tv_clear_cache:
                // The dialog opens here on the UI thread, and handler closes it once the worker
                // thread finishes.
                showLoadingDialog();
                clearCache();
                break;
            case R.id.ll_tv_about:
                // A cached version with an empty URL still shows the dot in onInit, yet this check
                // sends the click to the about page.
                if (!StringUtil.isEmpty(downloadUrl)) {
                    UpdateService.startUpdate(this, downloadUrl);
                } else {
                    H5Navigator.openH5(this, H5Navigator.aboutUsUrl);
                }
                break;
            case R.id.tv_quit:
                logout();
                break;
        }

    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * the dialog. The message's what value is not read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            closeLoadingDialog();
            showTip("清除缓存成功");
        }
    };

    private void logout() {
        MessageDialogs.showConfirmWithEffect(this
                , "提示"
                , "您确定要退出登录？"
                , Effectstype.SlideBottom
                , new MessageDialogs.DialogClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        // Only the right button logs out. This activity is registered as the
                        // ILogoutView that receives the result.
                        new LoginPresenter().setLogoutView(SettingActivity.this).logout(SettingActivity.this);
                    }
                });
    }
    public void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread. The four clears run in order, and the message is sent
                // only after the last one returns.
                ImageLoader.clearCache();
                DataCache.clearDirectory(getCacheDir());
                DataCache.clearDirectory(new File(StoragePaths.logDir));
                DataCache.clearAll(SettingActivity.this);
                handler.sendEmptyMessage(0);
            }
        }).start();
    }


    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_setting);
        AppVersion version = (AppVersion) DataCache.getObject(this, "IS_UPDATE");
        if (version != null) {
            downloadUrl = version.getDownloadUrl();
            vUpdateDot.setVisibility(View.VISIBLE);
            tvUpdateVersion.setText("发现新版本，点击更新");
        } else {
            // With no cached version the dot is hidden, the text is emptied, and downloadUrl stays
            // null.
            vUpdateDot.setVisibility(View.GONE);
            tvUpdateVersion.setText("");
        }

    }

    @Override
    public void onLogoutSuccess(Void result) {
        AppDataCleaner.putValue(this, "SET_PWD", true);
        EventInfo.postEvent(6, null);
        HHApplication.saveUser(null);
        close();
    }

    @Override
    public void onLogoutFailure(ApiError error) {
        showTip(error.getMessage());
    }
}
