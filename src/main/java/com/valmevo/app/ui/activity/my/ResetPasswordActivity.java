/*
 * Resets a password by phone verification, building on BaseVerCodeActivity. The send-code tap
 * reads the phone and passes it to the base class's sendVerCode. The submit tap hands the activity
 * to LoginPresenter.registerByTel, and as ILoginView the activity supplies the phone, the code
 * and, through getExtraCode, the new password. Success on an enabled account writes a preference
 * and saves the user, then finishes every activity except MainActivity.
 */
package com.valmevo.app.ui.activity.my;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.AppManager;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.StoragePaths;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter2.LoginPresenter;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.my.setting.BaseVerCodeActivity;
import com.valmevo.app.ui.common.EditTextChangeListener;
import com.valmevo.app.ui.view.user.ILoginView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.PreferenceUtils;
import com.valmevo.support.view.edittext.HHEditText;

public class ResetPasswordActivity extends BaseVerCodeActivity implements ILoginView {

	@Bind(R.id.edt_tel)
	HHEditText edtTel;
	@Bind(R.id.tv_send_code)
	TextView btnSendCode;
	@Bind(R.id.edt_ver_code)
	HHEditText edtVerCode;
	@Bind(R.id.edt_pwd)
	HHEditText edtPwd;
	@Bind(R.id.btn_login)
	Button btnLogin;
	@Bind(R.id.btn_visible)
	ImageView btnVisible;
	/**
	 * Holds the phone number last used to request a code; only the send-code tap sets it.
	 */
	private String tel;

	@OnClick({R.id.tv_send_code, R.id.btn_login, R.id.btn_visible})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_send_code:
				tel = edtTel.getText().toString().trim();
				sendVerCode(tel);
				break;
			case R.id.btn_login:
				LoginPresenter loginPresenter = new LoginPresenter().setLoginView(this);
				loginPresenter.registerByTel(this);
				break;
			case R.id.btn_visible:
				if (edtPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
					edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					btnVisible.setBackgroundResource(R.mipmap.pwd_invisible);
				} else {
					edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					btnVisible.setBackgroundResource(R.mipmap.login_pwd_visible);
				}
				break;
		}
	}

	@Override
	protected void onPreBind() {
		super.setContentView(R.layout.activity_reset_pwd);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		initActionBar(R.string.title_reset_pwd);
		// This class's btnSendCode field hides the base class's field of the same name, so the
		// view is copied into the base field explicitly for the base class to use.
		super.btnSendCode = btnSendCode;
		new EditTextChangeListener(btnLogin).setEditText(edtTel, edtVerCode, edtPwd);
	}

	@Override
	public String getTel() {
		return edtTel.getText().toString().trim();
	}

	@Override
	public String getVerCode() {
		// Unlike the phone and the password, the code is passed on untrimmed.
		return edtVerCode.getText().toString();
	}

	@Override
	public String getExtraCode() {
		return edtPwd.getText().toString().trim();
	}

	@Override
	public void onLoginFailure(ApiError error) {
		showTip(error.getMessage());
	}

	@Override
	public void onLoginSuccess(User data) {
		if (data.getState() == 0) {
			showTip("您的账号已被禁用");
		} else {
			PreferenceUtils.put(this, StoragePaths.propertiesDir, "icproperties", "show", "false");
			HHApplication.saveUser(data);
			// Unlike the password login, which calls close(), success here asks AppManager to
			// finish all activities except MainActivity.
			AppManager.getInstance().finishAllExcept(MainActivity.class);
		}
	}
}
