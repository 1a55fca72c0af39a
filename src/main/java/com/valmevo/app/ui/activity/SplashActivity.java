package com.valmevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.HHApplication;
import com.valmevo.app.HHPushEventService;
import com.valmevo.app.HHPushService;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.InitData;
import com.valmevo.app.model.entity.Target;
import com.valmevo.app.model.entity.TargetTypeEnum;
import com.valmevo.app.model.entity.home.Pit;
import com.valmevo.app.presenter.AppPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.home.IHomeHeaderView;
import com.valmevo.support.ImageLoader;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.AppDataCleaner;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.view.HHImageView;
import com.igexin.sdk.PushManager;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements IHomeHeaderView {

    @Bind(R.id.fm_adv)
    FrameLayout fmAdv;
    @Bind(R.id.btn_jump)
    TextView btnJump;
    @Bind(R.id.iv_adv)
    HHImageView ivAdv;

    /**
     * Set on every resume. diff is the time from here until the header data arrives, and it drives
     * the 3-second minimum splash.
     */
    private long startTime;
    private long diff;

    /**
     * Read from the "YD2" flag, which is false when never stored. A first launch therefore goes to
     * the guide and never shows the ad.
     */
    private boolean guideShown; // true:已经显示过引导页 false:没有
    private Pit adv; // 广告

    private Target target;

    private CountDownTimer countDownTimer;

    /**
     * Holds the delayed step (showing the ad, or go()) so that onStop can drop it.
     */
    private Handler delayed;

    /**
     * Goes to the guide if it has not been shown yet, otherwise to the home screen. The home
     * screen gets target when there is one: the launch target, or the ad after a click.
     */
    private void go() {
        if (isFinishing()) { // 已跳转过(如两次onResume各得一次头部数据)
            return;
        }
        if (!guideShown) { // 进入教程页面
            startActivity(new Intent(this, YDActivity.class));
            close();
        } else { // 进入首页
            Intent intent = new Intent(this, MainActivity.class);
            if (target != null) {
                intent.putExtra("target", target);
            }
            startActivity(intent);
            close();
        }
    }

    @OnClick({R.id.iv_adv, R.id.btn_jump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_adv:
                // Clicks on the image before an ad has loaded are ignored. A click makes the ad
                // replace any target from the launching intent.
                if (adv != null) {
                    target = adv;
                    go();

                    // 广告点击数埋点
                    AnalyticsHelper.recordTarget(this, TargetTypeEnum.SPLASH_ADV);
                }
                break;
            case R.id.btn_jump:
                go();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed too, so the splash cannot be left by key; only go() moves on.
        return true; // 屏蔽所有按键
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        // 初始化个推
        PushManager.getInstance().initialize(getApplicationContext(), HHPushService.class);

        // 注册个推消息接收器
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), HHPushEventService.class);

        // May be null. It is only passed on when going to the home screen.
        target = (Target) getIntent().getSerializableExtra("target"); // 目标
        guideShown = (boolean) AppDataCleaner.get(SplashActivity.this, "YD2", false);

        AppPresenter appPresenter = new AppPresenter();
        appPresenter.reportHomeWindowAction(this, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset on every resume, and the header data is requested again each time.
        startTime = System.currentTimeMillis(); // 启动时间

        // 获取首页头部数据
        AppPresenter appPresenter = new AppPresenter();
        appPresenter.setHomeHeaderView(this).refreshHeader(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops a running countdown and drops a delayed step, so neither calls go() while the
        // activity is stopped; onResume requests the header again, which schedules them anew.
        stopCountDown();
        if (delayed != null) {
            delayed.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRefreshHeaderSuccess(InitData initData) {

        // 保存头部数据
        DataCache.save(this, initData, "INIT");

        HHApplication.showSuperMj = initData.isShowSuperMj();

        // For example, a response after 1200 ms gives diff 1200, so the splash waits 1800 ms more.
        diff = System.currentTimeMillis() - startTime;

        adv = initData.getStartBanner(); // 设置启动页广告

        // The ad is shown only to users who have already seen the guide. H5 and home-tab ads
        // always show; goods ads show only when logged in and adv.isGoBuy(). Every other case
        // moves straight on.
        if (adv != null && guideShown) { // 广告不为空
            if (TargetTypeEnum.H5.getValue() == adv.getJumpType() // 广告处理
                || TargetTypeEnum.HOME_TAB.getValue() == adv.getJumpType()) { // h5或者主板区

                showAdv();
            } else if (TargetTypeEnum.GOODS.getValue() == adv.getJumpType()) { // 商品

                if (HHApplication.isLoggedIn() && adv.isGoBuy()) {
                    showAdv();
                } else {
                    jumpActivity(false);
                }
            } else {
                jumpActivity(false);
            }

        } else {
            jumpActivity(false);
        }
    }

    @Override
    public void onRefreshHeaderFail(ApiError apiError) {
        showTip(apiError.getErrorMessage());
        // diff is not recomputed on failure. The wait uses the last successful value, or a full
        // 3000 ms if none has arrived.
        jumpActivity(false);
    }

    /**
     * 倒计时跳转
     */
    private void startCountDown() {
        // The timer is built once and reused, and its index counter is not reset on a restart.
        if (countDownTimer == null)
            countDownTimer = new CountDownTimer(6000, 1000) {

                // CountDownTimer ticks once right at start, so the label reads 5S, 4S, 3S, 2S.
                // go() runs on the fifth tick, about 4 s in, before onFinish.
                int index = 6;

                @Override
                public void onTick(long millisUntilFinished) {

                    index = index - 1;
                    btnJump.setText("跳过 " + index + "S");

                    if (index == 1) {
                        go();
                    }
                }

                @Override
                public void onFinish() {
                }
            };

        countDownTimer.start();
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 展示广告
     */
    private void showAdv() {
        // However fast the response, the ad appears no earlier than 3 s after onResume. The
        // countdown starts only once the ad is visible.
        if (diff >= 3000) {
            fmAdv.setVisibility(View.VISIBLE);
            ImageLoader.load(ivAdv, adv.getPicUrl());

            jumpActivity(true);
        } else {
            delayed = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    fmAdv.setVisibility(View.VISIBLE);
                    ImageLoader.load(ivAdv, adv.getPicUrl());

                    jumpActivity(true);
                }
            };
            delayed.sendEmptyMessageDelayed(0, 3000 - diff); // 最短展示3秒
        }
    }

    /**
     * 跳转Activity
     *
     * @param countDown 是否执行倒计时
     */
    private void jumpActivity(boolean countDown) {
        // Without the countdown, the user stays on the splash until 3 s after onResume; for
        // example, diff 500 waits 2500 ms. With the countdown, the timer decides when to leave.
        if (!countDown) {

            if (diff >= 3000) { // 判断网络请求是否超过3s -> 直接进入首页
                go();
            } else { // 反之 -> 延迟相差时间后进入首页
                delayed = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        go();
                    }
                };
                delayed.sendEmptyMessageDelayed(0, 3000 - diff);
            }

        } else {
            startCountDown();
        }
    }

}
