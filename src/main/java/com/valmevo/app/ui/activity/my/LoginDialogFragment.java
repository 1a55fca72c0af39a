/*
 * Bottom-anchored login dialog with three routes: phone number plus SMS code, a separate password
 * screen, and WeChat authorization. All taps go through onClick. Phone login and code sending are
 * handed to LoginPresenter and VerCodePresenter, and the trimmed inputs are exposed through the
 * ILoginView getters. A successful code send disables the send button and runs a 60-second
 * countdown, which is stopped when the dialog is dismissed. A WeChat result arrives in
 * onThirdLogin, is kept in wechatInfo and reaches the presenter through the handler. A null user
 * in onLoginSuccess then leads to BindWeChatActivity.
 */
package com.valmevo.app.ui.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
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
import com.valmevo.app.presenter2.VerCodePresenter;
import com.valmevo.app.ui.common.BaseDialogFragment;
import com.valmevo.app.ui.common.EditTextChangeListener;
import com.valmevo.app.ui.view.user.ILoginView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.PreferenceUtils;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.edittext.HHEditText;

public class LoginDialogFragment extends BaseDialogFragment implements WechatAuthLoginHelper.WechatAuthLoginListener,
                                                                       ILoginView {

  /**
   * Filled by the ViewBinder in onCreateView and set back to null in onDestroy.
   */
  @Bind(R.id.tv_send_code) TextView btnSendCode;
  @Bind(R.id.edt_tel) HHEditText edtTel;
  @Bind(R.id.edt_ver_code) HHEditText edtVerCode;

  @Bind(R.id.ll_invite_code) LinearLayout llInviteCode;
  @Bind(R.id.edt_invite_code) HHEditText edtInviteCode;

  @Bind(R.id.btn_do_action) Button btnLogin;

  /**
   * Created in onActivityCreated, after onCreateView has bound the views. onClick's login branch
   * and the handler both call it.
   */
  private LoginPresenter userPresenter;
  /**
   * Created lazily by startCountDown and cleared by stopCountDown, so each dismissal ends with no
   * timer held.
   */
  private CountDownTimer countDownTimer;
  private WechatAuthLoginHelper wechatAuthLoginHelper;
  /**
   * Last WeChat identity from onThirdLogin. The handler reads it for the login request, and
   * onLoginSuccess reads it for the bind screen's parentName extra.
   */
  private WechatInfo wechatInfo;

  /**
   * Built with the Looper of the thread that constructs the fragment. onThirdLogin posts here, so
   * the WeChat login request runs on that thread rather than the callback's.
   */
  private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      // Any message triggers the login; the what value of 0 sent by onThirdLogin is never checked.
      userPresenter.loginByWechat(getActivity(), wechatInfo);
    }
  };

  public static LoginDialogFragment newInstance() {
    return new LoginDialogFragment();
  }

  private void startCountDown() {
    if (countDownTimer == null) {
      // 60000 ms in total, ticking every 1000 ms. The label uses millisUntilFinished / 1000, so
      // 59400 ms left shows 59 and 999 ms left shows 0.
      countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          btnSendCode.setText("重新发送（" + millisUntilFinished / 1000 + "秒）");
        }

        @Override
        public void onFinish() {
          // Undoes onVerCodeSendSuccess: green background, enabled again, and plain resend text so
          // a new code can be requested.
          btnSendCode.setBackgroundResource(R.drawable.common_btn_green);
          btnSendCode.setEnabled(true);
          btnSendCode.setText("重新发送");
        }
      };
    }
    countDownTimer.start();
  }

  private void stopCountDown() {
    if (countDownTimer != null) {
      // Cancel before dropping the reference, so no later onTick or onFinish writes to btnSendCode
      // after the dialog has gone.
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  /**
   * All three getters trim, so a field holding only spaces reads as an empty string.
   */
  @Override
  public String getExtraCode() {
    return edtInviteCode.getText().toString().trim();
  }

  @Override
  public String getTel() {
    return edtTel.getText().toString().trim();
  }

  @Override
  public String getVerCode() {
    return edtVerCode.getText().toString().trim();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    userPresenter = new LoginPresenter().setLoginView(this);
  }

  /**
   * One handler for all five ids; the ViewBinder registers it on each view listed here.
   */
  @OnClick({R.id.tv_send_code, R.id.tv_close, R.id.tv_login_pwd, R.id.tv_login_wechat, R.id.btn_do_action})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_close:
        dismiss();
        break;
      case R.id.tv_send_code:
        // A new VerCodePresenter is built for each tap, with this fragment as its view. It gets
        // the trimmed phone number as typed.
        new VerCodePresenter(this).sendVerCode(getActivity(), edtTel.getText().toString().trim());
        AnalyticsHelper.recordAction(getActivity(), ActionEnum.登录_获取验证码);
        break;
      case R.id.tv_login_pwd:
        // The dialog closes and the password screen opens in its place.
        dismiss();
        startActivity(new Intent(getActivity(), PasswordLoginActivity.class));
        AnalyticsHelper.recordAction(getActivity(), ActionEnum.登录_密码登录);
        break;
      case R.id.tv_login_wechat:
        // The helper is created on the first WeChat tap and reused after that. Its listener is
        // this fragment, which implements onThirdLogin.
        if (wechatAuthLoginHelper == null) {
          wechatAuthLoginHelper = new WechatAuthLoginHelper(getActivity(), this);
        }
        // The loading tip is shown before login() starts the authorization.
        showTip("正在加载...");
        wechatAuthLoginHelper.login();
        AnalyticsHelper.recordAction(getActivity(), ActionEnum.登录_微信登录);
        break;
      case R.id.btn_do_action:
        userPresenter.loginByTel(getActivity());
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The dialog is set to bottom gravity before inflating; onStart later stretches the window to
    // full width.
    initDialog(Gravity.BOTTOM);
    View rootView = inflater.inflate(R.layout.dialog_fragment_login, container, false);
    ButterKnife.bind(this, rootView);
    // Watches the code and phone fields for btnLogin; the optional invite code is not among them.
    new EditTextChangeListener(btnLogin).setEditText(edtVerCode, edtTel);
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Runs on every dismissal, whether from close, password login or a successful login, so the
    // countdown never outlives the dialog.
    stopCountDown();
  }

  @Override
  public void onLoginFailure(ApiError error) {
    showTip(error.getMessage());
  }

  @Override
  public void onLoginSuccess(User user) {
    // A non-null user is a finished login. Null sends the user to BindWeChatActivity, passing the
    // parent name from the stored wechatInfo.
    if (user != null) {
      // State 0 shows a disabled-account tip and keeps the dialog open, without saving the user.
      if (user.getState() == 0) {
        showTip("您的账号已被禁用");
      } else {
        // Stores show=false so that later onStart calls hide the invite-code row.
        PreferenceUtils.put(getActivity(), StoragePaths.propertiesDir, "icproperties", "show", "false");
        HHApplication.saveUser(user);
        EventInfo.postEvent(0, null);
        dismiss();
      }
    } else {
      dismiss();
      Intent intent = new Intent(getActivity(), BindWeChatActivity.class);
      intent.putExtra("parentName", wechatInfo.getParentName());
      startActivity(intent);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    String show = PreferenceUtils.get(getActivity(), StoragePaths.propertiesDir, "icproperties", "show");
    // A missing or empty value counts as "true", so the invite row is shown until onLoginSuccess
    // stores "false".
    if (StringUtil.isEmpty(show) || "true".equals(show)) {
      llInviteCode.setVisibility(View.VISIBLE);
    } else {
      llInviteCode.setVisibility(View.GONE);
    }
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Full width and content height, set in onStart because the dialog window exists by then.
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public void onThirdLogin(String unionid, String openId, String name, String sex, String headerPic) {
    wechatInfo = new WechatInfo(unionid, openId, name, sex, headerPic);
    // Posted rather than called directly, so the login runs on the looper the handler was built
    // with.
    handler.sendEmptyMessage(0);
  }

  @Override
  public void onThirdLoginBack() {

  }

  @Override
  public void onVerCodeSendFailure(ApiError error) {
    showTip(error.getMessage());
  }

  @Override
  public void onVerCodeSendSuccess(String data) {
    // Disable and grey the button, then count down; onFinish restores it after 60 seconds, and
    // stopCountDown stops the countdown early.
    btnSendCode.setEnabled(false);
    btnSendCode.setBackgroundResource(R.drawable.common_btn_gray);
    startCountDown();
  }
}
