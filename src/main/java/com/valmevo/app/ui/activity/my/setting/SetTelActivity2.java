/*
 * Second step of changing the bound phone number: the user types a new number, requests a code for
 * it, and submits both to the server. On success the stored user gets the new number and a
 * confirmation screen shows it masked. On failure the server's message is shown. Unlike step one,
 * no local code check happens before the request.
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
 * 修改绑定手机号 第2步
 */
public class SetTelActivity2 extends BaseVerCodeActivity implements IAccountSetView{

    @Bind(R.id.edt_tel)
    HHEditText edtTel;
    @Bind(R.id.tv_send_code)
    TextView btnSendCode;
    @Bind(R.id.edt_ver_code)
    HHEditText edtVerCode;
    @Bind(R.id.btn_do_action)
    Button btnDo;

    @OnClick({R.id.btn_do_action, R.id.tv_send_code})
    public void onClick(View view) {
        // The number is read on every click of either control, so the success callback saves
        // whatever the field held at the latest click.
        tel = edtTel.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_code:
                sendVerCode(tel);
                break;
            case R.id.btn_do_action:
                new AccountSetPresenter()
                        .setView(this)
                        .updatePhone(this, tel, edtVerCode.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_set_tel2);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_set_tel);
        // The bound view goes into the base class field of the same name, which this class's field
        // hides.
        super.btnSendCode = btnSendCode;
        btnDo.setText(R.string.submit);
        new EditTextChangeListener(btnDo).setEditText(edtTel, edtVerCode);
    }

    private String tel;

    @Override
    public void onModifyAccountInfoSuccess(Void data) {
        User user = HHApplication.getCurrentUser();
        user.setTel(tel);
        HHApplication.saveUser(user);
        Intent it = new Intent(this, DoOkActivity.class);
        // The title is passed as a string resource id, while the tip is passed as ready text.
        it.putExtra("title", R.string.title_set_tel);
        it.putExtra("tip", "当前绑定手机号:" + StringUtil.maskAccount(tel));
        startActivity(it);
        close();
    }

    @Override
    public void onModifyAccountInfoFailure(ApiError apiError) {
        showTip(apiError.getMessage());
    }

}
