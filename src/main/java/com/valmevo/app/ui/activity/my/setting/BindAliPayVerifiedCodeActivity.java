/*
 * First step of binding a withdrawal account: the user requests a code for the phone number
 * already on file, enters it, and the code is checked through AccountSetPresenter.verifyPhone. On
 * success the screen forwards to RealNameVerifiedActivity when the cached user has no real name,
 * otherwise to BindAliPayWithAccountActivity, and closes itself in both cases. Sending the code,
 * the 60-second lock and the send-failure tip come from BaseVerCodeActivity.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.valmevo.app.ui.view.user.IVerCodeView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.edittext.HHEditText;

/**
 * 绑定支付宝（验证码）
 * <p>
 * 1. 若用户已经实名认证，直接到绑定支付宝页面
 * 2. 若未实名认证，则跳转至绑定真实姓名页
 */
public class BindAliPayVerifiedCodeActivity extends BaseVerCodeActivity implements IAccountSetView, IVerCodeView {

    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.edt_ver_code)
    HHEditText edtVerCode;
    @Bind(R.id.tv_send_code)
    TextView btnSendCode;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    private String tel;
    User user;

    @OnClick({R.id.tv_send_code, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            // 发送验证码
            case R.id.tv_send_code:
                // The code always goes to the stored phone number, since this screen has no input
                // for another number.
                sendVerCode(tel);
                break;
            // 提交验证码到服务器验证
            case R.id.btn_submit:
                // The entered code and stored number are sent to the server through verifyPhone,
                // and the result arrives in onModifyAccountInfoSuccess or
                // onModifyAccountInfoFailure.
                String verifiedCode = edtVerCode.getText().toString().trim();
                AccountSetPresenter presenter = new AccountSetPresenter();
                presenter.setView(this).verifyPhone(this, tel, verifiedCode);
                break;
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_bind_alipay);

        // This class declares its own btnSendCode, which hides the base field; copying it into
        // super.btnSendCode gives the base class's success handler and countdown a control to
        // update.
        super.btnSendCode = btnSendCode;
        user = HHApplication.getCurrentUser();
        // With no cached user, tel and the phone label are left unset.
        if (user != null) {
            tel = user.getTel();
            tvTel.setText("已绑定手机号 " + StringUtil.maskAccount(tel));
        }

        // Submit is tied to the code input through EditTextChangeListener.
        EditTextChangeListener listener = new EditTextChangeListener(btnSubmit);
        listener.setEditText(edtVerCode);
    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_bind_alipay_verified_code);
    }

    @Override
    public void onModifyAccountInfoSuccess(Void data) {
        // This branch relies on the user cached in onInit; a null or empty real name, per
        // TextUtils.isEmpty, sends the user to real-name entry before the account screen.
        if (TextUtils.isEmpty(user.getRealName())) {
            startActivity(new Intent(this, RealNameVerifiedActivity.class));
            close();
        } else {
            startActivity(new Intent(this, BindAliPayWithAccountActivity.class));
            close();
        }
    }

    @Override
    public void onModifyAccountInfoFailure(ApiError error) {
        showTip(error.getErrorMessage());
    }
}
