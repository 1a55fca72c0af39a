/*
 * Shared base for settings screens that send a verification code and then lock the send control
 * for 60 seconds. Subclasses call sendVerCode or sendLoginVerCode, and VerCodePresenter reports
 * back through the IVerCodeView callbacks. On success the returned code is stored, the control is
 * greyed and disabled, and a countdown relabels it each second until it is re-enabled. Subclasses
 * must assign btnSendCode before any success callback, and onDestroy cancels the timer.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.valmevo.app.R;
import com.valmevo.app.presenter2.VerCodePresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.IVerCodeView;
import com.valmevo.support.error.ApiError;

/**
 * 带有验证码的设置页面基类
 */
public abstract class BaseVerCodeActivity extends BaseActivity implements IVerCodeView {

    /**
     * Left null here; each subclass that sends codes must point it at its own send control,
     * because the success path and the timer both write to it.
     */
    protected TextView btnSendCode;
    // 发送成功后返回的验证码
    protected String verCode = "";

    private CountDownTimer countDownTimer;

    /**
     * Cancels and drops the timer so no later tick or finish touches the views of a destroyed
     * activity.
     */
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountDown();
    }

    @Override
    public void onVerCodeSendFailure(ApiError error) {
        showTip(error.getErrorMessage());
    }

    @Override
    public void onVerCodeSendSuccess(String data) {
        // The code returned by the send call is kept for subclasses.
        this.verCode = data;
        btnSendCode.setEnabled(false);
        btnSendCode.setBackgroundResource(R.drawable.common_btn_gray);
        startCountDown();
    }

    protected void sendVerCode(String tel) {
        VerCodePresenter presenter = new VerCodePresenter(this);
        presenter.sendVerCode(this, tel);
    }

    protected void sendLoginVerCode(String tel, int type) {
        VerCodePresenter presenter = new VerCodePresenter(this);
        presenter.sendVerCodeByType(this, tel, type);
    }

    protected void startCountDown() {
        if (countDownTimer == null) {
            // Created once and reused afterward: 60000 ms in total, ticking every 1000 ms.
            countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so for example 59400 ms left shows 59 seconds.
                    btnSendCode.setText("重新发送（" + millisUntilFinished / 1000 + "秒）");
                }

                @Override
                public void onFinish() {
                    btnSendCode.setBackgroundResource(R.drawable.common_btn_green);
                    btnSendCode.setEnabled(true);
                    btnSendCode.setText("重新发送");
                }
            };
        }
        // Reusing the same instance means a later send restarts the countdown from 60 seconds
        // after onFinish has re-enabled the control.
        countDownTimer.start();
    }
}
