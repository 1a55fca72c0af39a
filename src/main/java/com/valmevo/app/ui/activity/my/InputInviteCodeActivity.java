/*
 * Screen for entering an invite code for the user id passed in the "userId" extra. The login
 * button sends it through a new LoginPresenter, which gets the code from getExtraCode. This screen
 * supplies no number or verification code, so getTel and getVerCode return null and the
 * code-sending callbacks do nothing. On success it stores the user, posts events 0 and 6, calls
 * AppManager's clearTo with LoginActivity, and finishes with RESULT_OK.
 */
package com.valmevo.app.ui.activity.my;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.AppManager;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.StoragePaths;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter2.LoginPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.ILoginView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.PreferenceUtils;
import com.valmevo.support.view.edittext.HHEditText;

public class InputInviteCodeActivity extends BaseActivity implements ILoginView{

    @Bind(R.id.edt_invite_code)
    HHEditText edtInviteCode;
    /**
     * Taken from the intent extra and 0 when the extra is missing.
     */
    private long userId;

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_input_invite_code);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("填写邀请码");
        userId = getIntent().getLongExtra("userId", 0);
    }


    @OnClick(R.id.btn_login)
    public void onClick(){
        new LoginPresenter().setLoginView(this)
                .bindInviteCode(this,userId);
    }


    @Override
    public void onLoginSuccess(User user) {
        // Makes the same preference write, user save and event posts as the direct sign-in branch
        // of LoginActivity, so both ways of finishing sign-in leave the same stored state.
        PreferenceUtils.put(this, StoragePaths.propertiesDir, "icproperties", "show", "false");
        HHApplication.saveUser(user);
        EventInfo.postEvent(0,null);
        EventInfo.postEvent(6,null);
        AppManager.getInstance().clearTo(LoginActivity.class);
        // RESULT_OK is set before close, so a caller that started this screen for a result sees
        // success.
        setResult(RESULT_OK);
        close();
    }

    @Override
    public void onLoginFailure(ApiError apiError) {
        showTip(apiError.getMessage());
    }

    @Override
    public String getTel() {
        return null;
    }

    @Override
    public String getVerCode() {
        return null;
    }

    @Override
    public String getExtraCode() {
        return edtInviteCode.getText().toString().trim();
    }


    @Override
    public void onVerCodeSendSuccess(String data) {

    }

    @Override
    public void onVerCodeSendFailure(ApiError apiError) {

    }
}
