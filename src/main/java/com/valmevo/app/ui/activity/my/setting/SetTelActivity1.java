/*
 * First step of changing the bound phone number: it shows the current number masked, sends a code
 * to it, and checks the typed code locally before asking the server to verify it. onPreBind sets
 * the layout, then the binder fills the fields, then onInit hands the send-code view to the base
 * class and loads the number. The server reply comes back through the IAccountSetView callbacks,
 * and on success SetTelActivity2 takes over.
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

/**
 * 修改绑定手机号 第1步
 */
public class SetTelActivity1 extends BaseVerCodeActivity implements IAccountSetView {

    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_send_code)
    TextView btnSendCode;
    @Bind(R.id.edt_ver_code)
    HHEditText edtVerCode;

    /**
     * Number of the signed-in user, set in onInit. It stays null when no user is signed in, and
     * both sending and verifying use it.
     */
    private String tel;
    @Bind(R.id.btn_next)
    Button btnNext;

    @OnClick({R.id.btn_next, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                sendVerCode(tel);
                break;
            case R.id.btn_next:
                String code = edtVerCode.getText().toString().trim();
                // verCode comes from the base class and the trimmed entry must match it exactly,
                // so " 123456 " passes against 123456. A wrong code only shows a tip and makes no
                // server call.
                if (verCode.equals(code)) {
                    // The server checks the old number's code too; step two opens on its success.
                    new AccountSetPresenter().setView(this).verifyPhone(this, tel, code);
                } else {
                    showTip("验证码输入不正确");
                }
                break;
        }

    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_set_tel1);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_set_tel);
        // This field hides the base class field of the same name, which the binder never fills, so
        // the copy hands the bound view up.
        super.btnSendCode = btnSendCode;
        edtVerCode.addTextChangedListener(new EditTextChangeListener(btnNext));
        User user = HHApplication.getCurrentUser();
        if (user != null) {
            tel = user.getTel();
            tvTel.setText("已绑定手机号 " + StringUtil.maskAccount(tel));
        }
    }

    @Override
    public void onModifyAccountInfoSuccess(Void data) {
        startActivity(new Intent(this, SetTelActivity2.class));
        close();
    }

    @Override
    public void onModifyAccountInfoFailure(ApiError error) {
        showTip(error.getMessage());
    }
}
