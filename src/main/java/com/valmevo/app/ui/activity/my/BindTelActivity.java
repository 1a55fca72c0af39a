/*
 * Screen for setting the account phone number: the user types a number, asks for a verification
 * code, then submits both. Send-code clicks go to the inherited sendVerCode. The action button
 * hands the number and the code to a new AccountSetPresenter, which reports back through
 * onModifyAccountInfoSuccess or onModifyAccountInfoFailure. On success the cached user gets the
 * submitted number, and the screen either returns RESULT_OK to its caller or opens DoOkActivity,
 * depending on the back extra read in onInit.
 */
package com.valmevo.app.ui.activity.my;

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
import com.valmevo.app.ui.activity.my.setting.BaseVerCodeActivity;
import com.valmevo.app.ui.activity.my.setting.DoOkActivity;
import com.valmevo.app.ui.common.EditTextChangeListener;
import com.valmevo.app.ui.view.user.IAccountSetView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.edittext.HHEditText;

public class BindTelActivity extends BaseVerCodeActivity implements IAccountSetView{

    @Bind(R.id.edt_tel)
    HHEditText edtTel;
    @Bind(R.id.tv_send_code)
    TextView btnSendCode;
    @Bind(R.id.edt_ver_code)
    HHEditText edtVerCode;
    @Bind(R.id.btn_do_action)
    Button btnLogin;

    /**
     * Read from the "back" intent extra in onInit and false when the extra is missing; after a
     * successful update it decides between returning a result and opening DoOkActivity.
     */
    boolean back;
    private String tel;

    @Override
    protected void onPreBind() {
        // The layout set here supplies every id that the binder looks up, so it must contain all
        // four bound views.
        setContentView(R.layout.activity_bind_tel);
    }

    @OnClick({R.id.tv_send_code,R.id.btn_do_action})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_send_code:
                sendVerCode(edtTel.getText().toString().trim());
                break;
            case R.id.btn_do_action:
                // The trimmed number is stored on submit, so the success callback saves exactly the
                // value that was submitted, even if the field changes later.
                tel = edtTel.getText().toString().trim();
                // A fresh presenter is built for each submit, with this activity as its view. Both
                // values are trimmed, so surrounding spaces never reach the request.
                new AccountSetPresenter().setView(this)
                        .updatePhone(this,tel,edtVerCode.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("设置手机号");
        btnLogin.setText("确定");
        back = getIntent().getBooleanExtra("back",false);
        // BaseVerCodeActivity declares its own btnSendCode field, which this subclass field hides;
        // the assignment makes both fields refer to the same bound view.
        super.btnSendCode = btnSendCode;
        new EditTextChangeListener(btnLogin).setEditText(edtTel,edtVerCode);
    }


    @Override
    public void onModifyAccountInfoSuccess(Void data) {
        // The cached current user is updated and saved again, so the new number is kept locally;
        // tel holds what was submitted.
        User user = HHApplication.getCurrentUser();
        user.setTel(tel);
        HHApplication.saveUser(user);
        // With back set, the caller receives RESULT_OK; otherwise DoOkActivity shows a
        // confirmation with the masked number. Both paths then close this screen.
        if (back){
            setResult(RESULT_OK);
        }else{
            Intent intent = new Intent(this, DoOkActivity.class);
            intent.putExtra("back",back);
            intent.putExtra("title",R.string.title_set_tel);
            intent.putExtra("tip","当前绑定手机号:"+ StringUtil.maskAccount(tel));
            startActivity(intent);
        }
        close();
    }

    @Override
    public void onModifyAccountInfoFailure(ApiError apiError) {
        // A failure only shows the error message; the screen stays open, so the user can correct
        // the input and submit again.
        showTip(apiError.getMessage());
    }
}
