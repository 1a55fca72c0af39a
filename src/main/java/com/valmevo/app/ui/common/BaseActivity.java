/*
 * Base for the app's FragmentActivity screens. onCreate registers the activity with AppManager,
 * builds a CustomActionBar, then runs onPreBind, ButterKnife binding and onInit in that order, and
 * back handling goes through close(). It reports pause and resume to MobclickAgent and tracks
 * whether the app went to the background, so the next resume reports a home-window action. It owns
 * one lazily created LoadingDialog, which the fragment bases reach by casting their host.
 * Subclasses supply onPreBind and onInit, and can call the action bar helpers once onCreate has
 * built the bar.
 */
package com.valmevo.app.ui.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;

import butterknife.ButterKnife;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.valmevo.app.AppManager;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.ui.view.IBaseView;
import com.valmevo.support.manager.ActivityStack;
import com.valmevo.support.util.ToastUtil;
import com.valmevo.support.view.LoadingDialog;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements MemoryTrimmableRegistry, CustomActionBar.ActionBarListener, IBaseView {
    private CustomActionBar customActionBar;
    private LoadingDialog loadingDialog;
    /**
     * Set in onPause when another package's activity is on top, and cleared on every onResume
     * after its check.
     */
    public boolean wasBackground = false;

    /**
     * Compares the package of the top activity in the first running task with this app's package.
     * Returns false when the task list is empty or the packages match.
     */
    private boolean isApplicationBroughtToBackground() {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(this.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void close() {
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns 0 when no action bar exists, which is only the case before onCreate runs.
     */
    protected int getRightBtnResId() {
        if (customActionBar != null) {
            return customActionBar.getRightBtnResId();
        }
        return 0;
    }

    /**
     * requestWindowFeature must be called before the window's content is set, or Android throws.
     */
    protected void hideDefaultActionBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void hideLeftBtn() {
        customActionBar.hideLeftBtn();
    }

    protected void hideRightTitle() {
        customActionBar.hideRightTitle();
    }

    /**
     * Any exception from the action bar is logged at debug level and swallowed, so it never
     * reaches the caller. The other initActionBar overloads do the same.
     */
    protected void initActionBar(int titleResId) {
        try {
            customActionBar.initActionBar(titleResId);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    protected void initActionBar(String title) {
        try {
            customActionBar.initActionBar(null, title, null, null);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    protected void initActionBar(String title, int rightResId) {
        try {
            customActionBar.initActionBar(null, title, rightResId, null);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    protected void initActionBar(String title, String rightTitle) {
        try {
            customActionBar.initActionBar(null, title, null, rightTitle);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    @Override
    public void onBack() {
        close();
    }

    /**
     * ButterKnife.bind looks views up in the activity's content, so that content must be set by
     * the end of onPreBind. onInit then runs with the bound fields and the action bar already
     * built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        customActionBar = new CustomActionBar(this, this);
        onPreBind();
        ButterKnife.bind(this);
        onInit(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal goes to ActivityStack, while onCreate registered the activity with AppManager.
        ActivityStack.getInstance().remove(this);
    }

    protected abstract void onInit(Bundle savedInstanceState);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to close(), so AppManager.finishActivity takes the place of
        // the default finish. Other keys follow the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // If another app's activity is on top at pause time, the next resume is treated as a
        // return from the background.
        if (isApplicationBroughtToBackground()) {
            wasBackground = true;
        }
    }

    protected abstract void onPreBind();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reports action 2 only on the first resume after such a pause. Clearing the flag
        // afterwards stops later resumes from reporting again.
        if (wasBackground) {
            new AppPresenter().reportHomeWindowAction(this, 2);
        }
        wasBackground = false;
    }

    /**
     * right btn click
     */
    @Override
    public void onRightBtnClick() {

    }

    @Override
    public void onRightTvClick() {

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * 注册监听内存变化
     */
    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        // Registration does not keep the trimmable. It trims it at once with the foreground
        // low-memory type.
        trimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The dialog is built once and reused. A call while it is already showing leaves the
        // current message unchanged.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Skips showing while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (!this.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.showWithMessage(msg);
        }
    }

    protected void showRightBtn(int rightBtnResId) {
        customActionBar.showRightBtn(rightBtnResId);
    }

    protected void showRightTitle() {
        customActionBar.showRightTitle();
    }

    @Override
    public void showTip(int msgId) {
        ToastUtil.showToast(this, getString(msgId));
    }

    @Override
    public void showTip(String content) {
        ToastUtil.showToast(this, content);
    }

    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
    }

}
