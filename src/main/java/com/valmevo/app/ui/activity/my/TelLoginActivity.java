/*
 * Phone-number sign-in screen. The send-code view asks the base class to send a login code for the
 * typed number. The login button hands this activity, as ILoginView, to a fresh LoginPresenter,
 * which reads the number and code back through getTel and getVerCode and answers through the
 * success and failure callbacks. A sent code greys the send-code view and starts the countdown,
 * while an empty openId tells the user the number has no linked WeChat account. An enabled account
 * that logs in successfully is stored, an event is posted, and only MainActivity is kept.
 */
package com.valmevo.app.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.AppManager;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.StoragePaths;
import com.valmevo.app.presenter2.LoginPresenter;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.my.setting.BaseVerCodeActivity;
import com.valmevo.app.ui.common.EditTextChangeListener;
import com.valmevo.app.ui.view.user.ILoginView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.PreferenceUtils;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.dialog.Effectstype;
import com.valmevo.support.view.edittext.HHEditText;

/**
 * - 手机号登录
 */
public class TelLoginActivity extends BaseVerCodeActivity implements ILoginView {
	@Bind(R.id.edt_tel)
	HHEditText edtTel;
	@Bind(R.id.tv_send_code)
	TextView btnSendCode;
	@Bind(R.id.edt_ver_code)
	HHEditText edtVerCode;
	@Bind(R.id.btn_do_action)
	Button btnLogin;

	/**
	 * @用途 - 获取验证码 / 登录
	 * @param v
	 */
	@OnClick({ R.id.tv_send_code, R.id.btn_do_action })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send_code:
			// getTel trims the input, so spaces around the number are not sent; the 2 is passed to
			// the base class's sendLoginVerCode as given.
			sendLoginVerCode(getTel(), 2);
			//统计-手机登录页获取验证码事件
			AnalyticsHelper.recordAction(this, ActionEnum.登录_获取验证码);
			break;
		case R.id.btn_do_action:
			// A new presenter is made on each tap, and it pulls its inputs from this view rather
			// than taking them as arguments.
			LoginPresenter presenter = new LoginPresenter();
			presenter.setLoginView(this).loginByTel(this);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPreBind() {
		super.setContentView(R.layout.activity_tel_login);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		initActionBar("手机号登录");
		// Copies the bound view into the base class's field of the same name, which the subclass
		// field hides; base class code sees only its own field, so it would otherwise hold no
		// view.
		super.btnSendCode = btnSendCode;
		new EditTextChangeListener(btnLogin).setEditText(edtVerCode, edtTel);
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
	public void onVerCodeSendFailure(ApiError error) {
		showTip(error.getErrorMessage());
	}

	@Override
	public void onVerCodeSendSuccess(String openId) {
		// A null or empty openId is read as the number having no linked WeChat account;
		// onRightClick closes this screen and onLeftClick does nothing.
		if (StringUtil.isEmpty(openId)) {
			MessageDialogs.showCustomConfirm(TelLoginActivity.this, "提示",
					"该手机号未绑定微信号，请使用微信登录", "取消", "微信登录",
					Effectstype.Fall, new MessageDialogs.DialogClickListener() {

						@Override
						public void onRightClick() {
							close();
						}

						@Override
						public void onLeftClick() {

						}
					});
		} else {
			// The view is disabled and greyed before the countdown starts, so no second code
			// request can come from it until something re-enables it.
			btnSendCode.setEnabled(false);
			btnSendCode.setBackgroundResource(R.drawable.common_btn_gray);
			startCountDown();
		}
	}

	@Override
	public void onLoginSuccess(User user) {
		if (user != null) {
			// State 0 is a disabled account: the user gets a tip and nothing is saved or posted.
			if (user.getState() == 0) {
				showTip("您的账号已被禁用");
				return;
			}
			PreferenceUtils.putValue(this,
					StoragePaths.propertiesDir, "icproperties", "show", "false");
			HHApplication.saveUser(user);
			EventInfo.postEvent(0, null);

			// AppManager is asked to finish all activities except MainActivity, then this one
			// closes; a null user skips this whole block and nothing happens.
			AppManager.getInstance().finishAllExcept(MainActivity.class);
			close();
			return;
		}
	}

	@Override
	public void onLoginFailure(ApiError error) {
		showTip(error.getErrorMessage());
	}

	@Override
	public String getExtraCode() {
		return null;
	}

}
