/*
 * Verification-code step before real-name certification. It shows the bound phone number masked,
 * lets the user request a code through the base class's sendVerCode, and submits the phone and
 * code to AccountSetPresenter.verifyPhone. A successful verification opens
 * AccountRealNameCertificationActivity and closes this screen; a failure shows the server message.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter2.AccountSetPresenter;
import com.valmevo.app.ui.common.EditTextChangeListener;
import com.valmevo.app.ui.view.user.IAccountSetView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.edittext.HHEditText;

// 设置支付宝账号-验证码
public class RealNameCertificationVerifiedCodeActivity extends BaseVerCodeActivity implements IAccountSetView {

    private String tel;

    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.edt_ver_code)
    HHEditText edtVerCode;
    @Bind(R.id.tv_send_code)
    TextView btnSendCode;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    User user;

    @OnClick({R.id.tv_send_code, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code: // 获取验证码
                sendVerCode(tel);
                break;
            case R.id.btn_submit:
                // Trimmed so stray spaces around a pasted code are not sent.
                String verCode = edtVerCode.getText().toString().trim();
                // 验证验证码
                new AccountSetPresenter().setView(this).verifyPhone(this, tel, verCode);
                break;
        }
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_bind_alipay_verified_code);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_bind_alipay);
        // Hands the bound send-code view to BaseVerCodeActivity's own btnSendCode field, which
        // this class's field of the same name hides, so the base class works on this screen's
        // view.
        super.btnSendCode = btnSendCode;
        user = HHApplication.getCurrentUser();
        if (user != null) {
            // tel stays null when no user is stored, and both send-code and submit then pass null.
            tel = user.getTel();
            tvTel.setText("已绑定手机号 " + StringUtil.maskAccount(tel));
        }
        new EditTextChangeListener(btnSubmit).setEditText(edtVerCode);
    }

    @Override
    public void onModifyAccountInfoSuccess(Void data) {
        // 跳转到开通验证界面
        Intent intent = new Intent(this, AccountRealNameCertificationActivity.class);
        startActivity(intent);
        close();
    }

    @Override
    public void onModifyAccountInfoFailure(ApiError error) {
        showTip(error.getMessage());
    }
}
