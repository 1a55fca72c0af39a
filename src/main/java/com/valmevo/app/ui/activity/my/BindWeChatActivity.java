/*
 * Screen that binds a phone number to the account identified by the userId extra, as part of
 * signing in. The user enters a number and a verification code, and also an invite code when that
 * row is shown. A LoginPresenter, created on the first click, can read these values through
 * getTel, getVerCode and getExtraCode, and it answers through onLoginSuccess or onLoginFailure. A
 * successful result for an active account saves the user, posts an event and returns to
 * MainActivity.
 */
package com.valmevo.app.ui.activity.my;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.AppManager;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.StoragePaths;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter2.LoginPresenter;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.my.setting.BaseVerCodeActivity;
import com.valmevo.app.ui.common.EditTextChangeListener;
import com.valmevo.app.ui.view.user.ILoginView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.PreferenceUtils;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.edittext.HHEditText;

public class BindWeChatActivity extends BaseVerCodeActivity implements ILoginView{

    @Bind(R.id.tv_send_code)
    TextView btnSendCode;
    @Bind(R.id.edt_tel)
    HHEditText edtTel;
    @Bind(R.id.edt_ver_code)
    HHEditText edtVerCode;
    @Bind(R.id.ll_invite_code)
    LinearLayout llInviteCode;
    @Bind(R.id.edt_invite_code)
    HHEditText edtInviteCode;
    @Bind(R.id.btn_do_action)
    Button btnLogin;
    @Bind(R.id.tv_user_protocol)
    TextView tvUserProtocol;

    /**
     * Created lazily on the first click and reused for later clicks, always with this activity as
     * its login view.
     */
    private LoginPresenter userPresenter;
    /**
     * Taken from the "userId" extra and 0 when the extra is missing; it is sent with the bind
     * request.
     */
    private long userId;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_bind_tel);
        // setFlags replaces all of the paint's flags, so anti-aliasing has to be switched back on
        // in the next line.
        tvUserProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserProtocol.getPaint().setAntiAlias(true);
        super.btnSendCode = btnSendCode;
        Intent intent = getIntent();
        userId = intent.getLongExtra("userId",0);
        // The invite-code row is shown only when StringUtil.isEmpty accepts the parentName extra;
        // a missing extra reaches it as null.
        if (StringUtil.isEmpty(intent.getStringExtra("parentName"))){
            llInviteCode.setVisibility(View.VISIBLE);
        }else{
            llInviteCode.setVisibility(View.GONE);
        }
        new EditTextChangeListener(btnLogin).setEditText(edtVerCode,edtTel,edtVerCode);
    }


    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_bind_wechat);
    }

    @OnClick({R.id.tv_send_code,R.id.btn_do_action,R.id.tv_user_protocol})
    public void onClick(View view){
        if(userPresenter == null){
            userPresenter = new LoginPresenter().setLoginView(this);
        }
        switch (view.getId()){
            case R.id.tv_send_code:
                // Requests a code for the trimmed number currently in the field, read through
                // getTel.
                sendLoginVerCode(getTel(),1);
                break;
            case R.id.tv_user_protocol:
                H5Navigator.openH5(this,H5Navigator.serviceRuleUrl);
                break;
            case R.id.btn_do_action:
                // Only this activity and userId are passed in; the typed number, code and invite
                // code reach the presenter through the ILoginView getters below.
                userPresenter.bindTel(this,userId);
                break;
        }
    }


    @Override
    public String getTel() {
        // Trimmed, so leading or trailing spaces are never part of the number; the send-code
        // request uses the same value.
        return edtTel.getText().toString().trim();
    }

    @Override
    public String getVerCode() {
        return edtVerCode.getText().toString().trim();
    }

    @Override
    public String getExtraCode() {
        // Returns the trimmed field text whether or not the invite-code row is visible.
        return edtInviteCode.getText().toString().trim();
    }

    @Override
    public void onLoginSuccess(User user) {
        // State 0 leaves the user unsaved and the screen open with only a tip; any other state
        // completes sign-in.
        if(user.getState() == 0){
            showTip("您的账号已被禁用");
        }else{
            // Writes "false" under the key "show" in the "icproperties" store before saving the
            // user; the other sign-in paths make the same write.
            PreferenceUtils.put(this,StoragePaths.propertiesDir,"icproperties","show","false");
            HHApplication.saveUser(user);
            EventInfo.postEvent(0,null);
            AppManager.getInstance().backTo(MainActivity.class);
            close();
        }
    }

    @Override
    public void onLoginFailure(ApiError apiError) {
        showTip(apiError.getMessage());
    }

}
