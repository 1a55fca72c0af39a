/*
 * Screen that binds an Alipay account and name to the logged-in user, guarded by an SMS code sent
 * to the user's bound phone. Submit reads the inputs, then runs two AccountSetPresenter requests
 * one after the other: verifyPhone, and on its success updateAlipay. The codeVerified flag lets
 * onModifyAccountInfoSuccess handle the verification result and the update result in turn. After
 * the second success, the cached user is updated and saved, and DoOkActivity shows the masked
 * account before this screen closes.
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
import com.valmevo.app.ui.view.user.IVerCodeView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.edittext.HHEditText;

public class BindAliPayActivity extends BaseVerCodeActivity implements IAccountSetView, IVerCodeView {

  @Bind(R.id.tv_tel) TextView tvTel;
  @Bind(R.id.edt_alipay) HHEditText edtAlipay;
  @Bind(R.id.edt_name) HHEditText edtName;
  @Bind(R.id.edt_ver_code) HHEditText edtVerCode;
  @Bind(R.id.tv_send_code) TextView btnSendCode;

  @Bind(R.id.btn_submit) Button btnSubmit;

  /**
   * Read from the current user in onInit; stays null when no user is logged in.
   */
  private String tel;
  private String alipay;
  private String alipayName;
  /**
   * Taken from HHApplication.getCurrentUser() in onInit. The success handler updates this object and saves it
   * back.
   */
  User user;
  /** Set once verifyPhone has passed, so the next success is the account update's. */
  private boolean codeVerified;

  @Override
  public void onModifyAccountInfoFailure(ApiError error) {
    showTip(error.getMessage());
  }

  @Override
  public void onModifyAccountInfoSuccess(Void data) {
    // As in the two-step screens: the code is checked first, then the account is sent.
    if (!codeVerified) {
      codeVerified = true;
      // A new presenter sends the update, with this activity as its view again.
      new AccountSetPresenter().setView(this).updateAlipay(this, alipay, alipayName);
      return;
    }
    // The cached user changes only after the update succeeded, so a failure at either step leaves
    // it untouched.
    user.setAlipay(alipay);
    user.setAlipayName(alipayName);
    HHApplication.saveUser(user);
    Intent intent = new Intent(this, DoOkActivity.class);
    intent.putExtra("title", R.string.title_bind_alipay);
    // Masked with StringUtil.maskAccount, the same way as the phone number shown on this screen.
    intent.putExtra("tip", "支付宝账户：" + StringUtil.maskAccount(alipay));
    startActivity(intent);
    close();
  }

  @Override
  protected void onPreBind() {
    setContentView(R.layout.activity_bind_alipay);
  }

  @OnClick({R.id.tv_send_code, R.id.btn_submit})
  public void onClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.tv_send_code:
        sendVerCode(tel);
        break;
      case R.id.btn_submit:
        alipay = edtAlipay.getText().toString().trim();
        alipayName = edtName.getText().toString().trim();
        String verCode = edtVerCode.getText().toString().trim();
        // Reset on every submit, so a retry after a failure starts again from verification.
        codeVerified = false;
        new AccountSetPresenter().setView(this).verifyPhone(this, tel, verCode);
        break;
    }
  }

  @Override
  protected void onInit(Bundle savedInstanceState) {
    initActionBar(R.string.title_bind_alipay);
    // Copies the bound send button into BaseVerCodeActivity's field of the same name, which this
    // class does not otherwise set.
    super.btnSendCode = btnSendCode;
    user = HHApplication.getCurrentUser();
    if (user != null) {
      tel = user.getTel();
      // Shows the masked bound phone, and pre-fills any Alipay account and name the user already
      // has.
      tvTel.setText("已绑定手机号 " + StringUtil.maskAccount(tel));
      edtAlipay.setText(user.getAlipay());
      edtName.setText(user.getAlipayName());
    }
    // Watches the account, name and code fields for btnSubmit.
    new EditTextChangeListener(btnSubmit).setEditText(edtAlipay, edtName, edtVerCode);
  }
}
