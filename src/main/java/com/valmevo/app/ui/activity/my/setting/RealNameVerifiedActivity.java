/*
 * Prompt screen with a single action: clicking btn_back_myhuohao opens
 * AccountRealNameCertificationActivity with the extra isRealNameVerifed set to true, then closes
 * this screen.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.R;
import com.valmevo.app.ui.common.BaseActivity;

public class RealNameVerifiedActivity extends BaseActivity {

    boolean back;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @OnClick({R.id.btn_back_myhuohao,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_myhuohao: // 去开通
                Intent intent = new Intent(this, AccountRealNameCertificationActivity.class);
                // The extra key is spelled isRealNameVerifed, and the receiving screen must read
                // that exact string.
                intent.putExtra("isRealNameVerifed", true);
                startActivity(intent);
                close();
                break;
        }
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_go_verified);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_set_alipay_account);
    }
}
