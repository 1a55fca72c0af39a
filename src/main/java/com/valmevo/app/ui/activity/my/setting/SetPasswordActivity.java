/*
 * Resets the account password using a phone verification code. The stored user's phone is shown
 * masked and used both to send the code, via BaseVerCodeActivity.sendVerCode, and in the update
 * request. Submit sends the phone, trimmed code and trimmed password to
 * AccountSetPresenter.updatePassword. On success the password is encoded with PasswordEncoder,
 * stored on the cached user and saved before the screen closes.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.valmevo.support.util.PasswordEncoder;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.edittext.HHEditText;

public class SetPasswordActivity extends BaseVerCodeActivity implements IAccountSetView {

    User user;

    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_send_code)
    TextView btnSendCode;
    @Bind(R.id.edt_ver_code)
    HHEditText edtVerCode;
    @Bind(R.id.edt_pwd)
    HHEditText edtPwd;
    @Bind(R.id.btn_visible)
    ImageView btnVisible;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    private String tel;
    private String pwd;

    @OnClick({R.id.tv_send_code, R.id.btn_visible, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                sendVerCode(tel);
                break;
            case R.id.btn_visible:
                // Visibility is read from the input type itself. Only the exact hidden value, text
                // class plus password variation, counts as hidden, so any other type switches back
                // to hidden.
                if (edtPwd.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT)) {
                    // 显示密码
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    btnVisible.setBackgroundResource(R.mipmap.pwd_invisible);
                } else {
                    // 默认密码
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    btnVisible.setBackgroundResource(R.mipmap.login_pwd_visible);
                }
                break;
            case R.id.btn_submit: //提交修改
                // Kept in a field because the success callback encodes this same value; the raw
                // text is never stored on the user.
                pwd = edtPwd.getText().toString().trim();
                new AccountSetPresenter().setView(this).updatePassword(this, tel, edtVerCode.getText().toString().trim(), pwd);
                break;
        }

    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_set_password);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_set_pwd);
        // Gives BaseVerCodeActivity this screen's send-code view through the base class's own
        // field of that name.
        super.btnSendCode = btnSendCode;
        new EditTextChangeListener(btnSubmit).setEditText(edtVerCode, edtPwd);
        user = HHApplication.getCurrentUser();
        tel = user.getTel();
        tvTel.setText("已绑定手机号:" + StringUtil.maskAccount(tel));
    }

    @Override
    public void onModifyAccountInfoSuccess(Void data) {
        user.setPwd(PasswordEncoder.encode(pwd));
        HHApplication.saveUser(user);
        close();
    }

    @Override
    public void onModifyAccountInfoFailure(ApiError error) {
        showTip(error.getMessage());
    }
}
