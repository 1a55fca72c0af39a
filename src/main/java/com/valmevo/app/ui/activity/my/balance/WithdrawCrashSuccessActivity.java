/*
 * Shows the result of a withdrawal: the title and the account line come from intent extras, and
 * the only button either closes the screen or returns to MainActivity.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.AppManager;
import com.valmevo.app.R;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.common.BaseActivity;

/**
 * 提现成功
 */

public class WithdrawCrashSuccessActivity extends BaseActivity {
    @Bind(R.id.tv_withdraw_account)
    TextView tvWithdrawAccount;
    boolean back;

    @OnClick(R.id.btn_back_myhuohao)
    public void onClick() {
        // back defaults to false, so unless the caller set it the button returns to MainActivity.
        // WithdrawCrashActivity never sets it.
        if(back){
            close();
        }else{
            AppManager.getInstance().returnToActivity(MainActivity.class);
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Intent intent = getIntent();
        initActionBar(intent.getIntExtra("title",R.string.title_withdraw_crash));
        hideLeftBtn();
        String tip = intent.getStringExtra("tip");
        back = intent.getBooleanExtra("back",false);
        tvWithdrawAccount.setText(tip);

    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_with_cash_success);
    }

}
