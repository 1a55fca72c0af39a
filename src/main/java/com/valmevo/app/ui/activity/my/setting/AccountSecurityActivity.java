/*
 * Shows the account-and-security hub and routes each row to its editing screen. Row texts are
 * refreshed in onResume from the cached current user rather than in onInit, so returning from a
 * child screen that saved new values shows them at once. The password row shows whether a password
 * is set, the phone and withdrawal rows show a placeholder when empty or a masked value otherwise,
 * and the real-name row is disabled once a name is stored.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.support.util.StringUtil;

/**
 * 账号与安全
 */
public class AccountSecurityActivity extends BaseActivity {

    // 修改密码
    @Bind(R.id.tv_set_pwd)
    TextView tvSetPwd;
    // 修改手机号
    @Bind(R.id.tv_set_tel)
    TextView tvSetTel;
    // 绑定提现账户
    @Bind(R.id.tv_withdraw_account)
    TextView tvWithdrawAccount;
    @Bind(R.id.tv_real_name)
    TextView tvRealName;
    @Bind(R.id.ll_real_name)
    LinearLayout llRealName;

    @OnClick({R.id.ll_set_pwd, R.id.ll_set_tel, R.id.ll_withdraw_account, R.id.ll_real_name})
    public void onClick(View view) {
        switch (view.getId()) {
            // 修改密码
            case R.id.ll_set_pwd:
                startActivity(new Intent(this, SetPasswordActivity.class));
                break;
            // 绑定手机
            case R.id.ll_set_tel:
                startActivity(new Intent(this, SetTelActivity1.class));
                break;
            // 绑定提现账户
            case R.id.ll_withdraw_account:
                startActivity(new Intent(this, BindAliPayVerifiedCodeActivity.class));
                // Unlike the password and phone rows, this screen closes itself here, so it is not
                // on the back stack when the withdrawal flow finishes.
                close();
                break;
            // Only reachable while the row is enabled, which onResume allows only when the cached
            // user has no real name.
            case R.id.ll_real_name:
                startActivity(new Intent(this, RealNameCertificationVerifiedCodeActivity.class));
                close();
                break;
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_account_security);
    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_account_security);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The current user must be non-null here, since every row below reads from it.
        User user = HHApplication.getCurrentUser();
        if (StringUtil.isEmpty(user.getPwd())) {
            tvSetPwd.setText("未设置");
        } else {
            tvSetPwd.setText("修改");
        }

        if (StringUtil.isEmpty(user.getTel())) {
            tvSetTel.setText("未设置");
        } else {
            tvSetTel.setText(StringUtil.maskAccount(user.getTel()));
        }

        if (StringUtil.isEmpty(user.getAlipay())) {
            tvWithdrawAccount.setText("未设置");
        } else {
            tvWithdrawAccount.setText(StringUtil.maskAccount(user.getAlipay()));
        }

        // An empty real name keeps the row enabled so the user can start certification.
        if (StringUtil.isEmpty(user.getRealName())) {
            llRealName.setEnabled(true);
            tvRealName.setText("未认证");
        } else {
            llRealName.setEnabled(false);
            // With a stored name the row reads 已认证 followed by the masked name in parentheses.
            tvRealName.setText("已认证" + "(" + StringUtil.maskName(user.getRealName()) +  ")");
            // Passing 0 for all four sides removes every compound drawable from the label.
            tvRealName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
