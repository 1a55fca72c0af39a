/*
 * Signs a user in with phone number and password through LoginPresenter, with the activity serving
 * as its ILoginView. getVerCode returns the password field, so the password travels where the
 * interface names a code. EditTextChangeListener links the login button to both fields. A
 * successful login of an enabled account writes a preference, saves the user in HHApplication and
 * closes the screen; a disabled account only gets a tip.
 */
package com.valmevo.app.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.StoragePaths;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter2.LoginPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.common.EditTextChangeListener;
import com.valmevo.app.ui.view.user.ILoginView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.PreferenceUtils;

public class PasswordLoginActivity extends BaseActivity implements ILoginView {

	@Bind(R.id.edt_tel)
	EditText edtTel;
	@Bind(R.id.edt_pwd)
	EditText edtPwd;
	@Bind(R.id.tv_forget_pwd)
	TextView tvForgetPwd;
	@Bind(R.id.btn_visible)
	ImageView btnVisible;
	@Bind(R.id.btn_login)
	Button btnLogin;

	@OnClick({R.id.tv_forget_pwd, R.id.btn_visible, R.id.btn_login})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_forget_pwd:
				startActivity(new Intent(this, ResetPasswordActivity.class));
				break;
			case R.id.btn_visible:
				// The hidden state is the text class plus the password variation. Showing sets the
				// visible-password variation alone, which no longer equals that combination, so
				// the next tap takes the else branch and hides the password again.
				if (edtPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
					edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					btnVisible.setBackgroundResource(R.mipmap.pwd_invisible);
				} else {
					edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					btnVisible.setBackgroundResource(R.mipmap.login_pwd_visible);
				}
				break;
			case R.id.btn_login:
				// A new presenter is made for each tap and given this activity as its view.
				LoginPresenter loginPresenter = new LoginPresenter().setLoginView(this);
				loginPresenter.loginByPassword(this);
				break;
		}
	}

	@Override
	protected void onPreBind() {
		super.setContentView(R.layout.activity_pwd_login);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		initActionBar(R.string.title_pwd_login);
		new EditTextChangeListener(btnLogin).setEditText(edtTel, edtPwd);
	}

	@Override
	public String getTel() {
		return edtTel.getText().toString().trim();
	}

	@Override
	public String getVerCode() {
		return edtPwd.getText().toString().trim();
	}

	@Override
	public String getExtraCode() {
		// Password login has no extra code, so this returns null.
		return null;
	}

	@Override
	public void onVerCodeSendFailure(ApiError error) {

	}

	@Override
	public void onVerCodeSendSuccess(String data) {

	}

	@Override
	public void onLoginFailure(ApiError error) {
		showTip(error.getMessage());
	}

	@Override
	public void onLoginSuccess(User data) {
		// State zero marks a disabled account: the tip shows, nothing is saved and the screen
		// stays open.
		if (data.getState() == 0) {
			showTip("您的账号已被禁用");
		} else {
			PreferenceUtils.put(this, StoragePaths.propertiesDir, "icproperties", "show", "false");
			HHApplication.saveUser(data);
			close();
		}
	}
}
