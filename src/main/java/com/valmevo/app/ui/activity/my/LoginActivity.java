/*
 * Sign-in entry screen that offers WeChat authorization, or a switch to TelLoginActivity for phone
 * sign-in. The WeChat row starts WechatAuthLoginHelper. Its onThirdLogin callback stores the
 * returned profile and signals the handler, which calls loginByWechat on the presenter built in
 * onInit. The presenter answers through onLoginSuccess, which either finishes sign-in or sends the
 * user on to InputInviteCodeActivity. The WeChat row is disabled while authorization runs, and
 * enabled again on resume or when the helper reports onThirdLoginBack.
 */
package com.valmevo.app.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.StoragePaths;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.model.entity.user.WechatInfo;
import com.valmevo.app.presenter2.LoginPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.ILoginView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.PreferenceUtils;

public class LoginActivity extends BaseActivity implements WechatAuthLoginHelper.WechatAuthLoginListener,ILoginView{

    @Bind(R.id.ll_wechat_login)
    LinearLayout llWechatLogin;
    private LoginPresenter userPresenter;
    /**
     * Built on the first WeChat click and reused afterwards, with this activity as both the
     * context and the listener.
     */
    private WechatAuthLoginHelper wechatAuthLoginHelper;
    /**
     * Written by onThirdLogin just before the handler message is sent, and read when the handler
     * runs.
     */
    private WechatInfo wechatInfo;

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_login);
    }

    @OnClick({R.id.btn_back,R.id.btn_tel_login,R.id.ll_wechat_login})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                close();
                break;
            case R.id.ll_wechat_login:
                if (wechatAuthLoginHelper == null) {
                    wechatAuthLoginHelper =  new WechatAuthLoginHelper(this, this);
                }
                // Disabled before login starts, so a second tap cannot start another
                // authorization; onResume and onThirdLoginBack enable it again.
                llWechatLogin.setEnabled(false);
                showTip("正在加载...");
                wechatAuthLoginHelper.login();
                AnalyticsHelper.recordAction(this, ActionEnum.登录_微信登录);
                break;
            case R.id.btn_tel_login:
                startActivity(new Intent(this,TelLoginActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it is already in effect when the base class's creation
        // steps run.
        hideDefaultActionBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // handleMessage uses this presenter without a null check, so it must be set before any
        // WeChat result arrives.
        userPresenter = new LoginPresenter().setLoginView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enabled on every resume, whatever became of an authorization started from the row.
        llWechatLogin.setEnabled(true);
    }

    @Override
    public void onThirdLogin(String unionid, String openId, String name, String sex, String headerPic) {
        wechatInfo = new WechatInfo(unionid,openId,name,sex,headerPic);
        // The presenter is not called here; the empty message moves the call onto the handler's
        // thread, whatever thread delivered this callback.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onThirdLoginBack() {
        llWechatLogin.setEnabled(true);
    }

    /**
     * Created without a Looper argument while the activity is constructed, so it is tied to the
     * looper of the main thread, where Android constructs activities; msg.what is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            userPresenter.loginByWechat(LoginActivity.this,wechatInfo);
        }
    };

    @Override
    public void onLoginSuccess(User user) {
        // A null user is ignored: no tip, no navigation, and the screen stays as it is.
        if(user != null){
            if(user.getState() == 0){
                showTip("您的账号已被禁用，请联系客服。");
            }else{
                // A value of 1 completes sign-in here; any other value passes the user id to
                // InputInviteCodeActivity, whose sign-in closes this screen with RESULT_OK.
                if(user.getNeedInviteCode() == 1){
                    PreferenceUtils.put(this, StoragePaths.propertiesDir, "icproperties", "show", "false");
                    HHApplication.saveUser(user);
                    EventInfo.postEvent(0,null);
                    EventInfo.postEvent(6,null);
                    setResult(RESULT_OK);
                    close();
                }else{
                    // LoginActivity stays open underneath; only the user id is passed along, and
                    // the invite screen builds its own presenter.
                    Intent intent = new Intent(this, InputInviteCodeActivity.class);
                    intent.putExtra("userId",user.getUserId());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onLoginFailure(ApiError apiError) {
        showTip(apiError.getMessage());
    }

    /**
     * WeChat sign-in takes no typed input, so all three getters return null and the code-sending
     * callbacks below do nothing.
     */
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
        return null;
    }

    @Override
    public void onVerCodeSendSuccess(String data) {

    }

    @Override
    public void onVerCodeSendFailure(ApiError apiError) {

    }
}
