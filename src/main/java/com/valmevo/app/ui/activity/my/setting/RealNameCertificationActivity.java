/*
 * Real-name certification screen: the user enters a name, an ID number and an SMS code sent to the
 * bound phone. Submit calls verifyPhone first. On that success, onModifyAccountInfoSuccess sends
 * updateRealName. On the second success, it stores both values on the cached user, saves it and
 * opens DoOkActivity showing them. codeVerified tells the two successes apart and is reset on each
 * submit.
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

public class RealNameCertificationActivity extends BaseVerCodeActivity implements IAccountSetView {

  @Bind(R.id.tv_tel) TextView tvTel;
  @Bind(R.id.tv_send_code) TextView btnSendCode;
  @Bind(R.id.edt_ver_code) HHEditText edtVerCode;
  @Bind(R.id.edt_real_name) HHEditText edtRealName;
  @Bind(R.id.edt_id_num) HHEditText edtIdNum;
  @Bind(R.id.btn_submit) Button btnSubmit;

  private String idCard;
  private String realName;
  private User user;
  /**
   * Read from the current user in onInit and used as the target for both the code and the
   * verification.
   */
  private String tel;
  /** Set once verifyPhone has passed, so the next success is the real-name update's. */
  private boolean codeVerified;

  @Override
  public void onModifyAccountInfoFailure(ApiError error) {
    showTip(error.getMessage());
  }

  @Override
  public void onModifyAccountInfoSuccess(Void data) {
    // As in the two-step screens: the code is checked first, then name and ID number are sent.
    if (!codeVerified) {
      codeVerified = true;
      // A new presenter sends the name and ID number, with this activity as its view again.
      new AccountSetPresenter().setView(this).updateRealName(this, realName, idCard);
      return;
    }
    // The cached user changes only after both steps succeeded.
    user.setRealName(realName);
    user.setIdCard(idCard);
    HHApplication.saveUser(user);
    Intent intent = new Intent(this, DoOkActivity.class);
    intent.putExtra("title", R.string.title_real_name_certification);
    // The tip puts the name and the ID number on two lines, split by the newline.
    intent.putExtra("tip", "真实姓名:" + realName + "\n身份证号:" + idCard);
    startActivity(intent);
  }

  @Override
  protected void onPreBind() {
    setContentView(R.layout.activity_real_name_certification);
  }

  @OnClick({R.id.tv_send_code, R.id.btn_submit})
  public void onClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.tv_send_code:
        sendVerCode(tel);
        break;
      case R.id.btn_submit:
        idCard = edtIdNum.getText().toString().trim();
        realName = edtRealName.getText().toString().trim();
        String verCode = edtVerCode.getText().toString().trim();
        // Reset on every submit, so a retry after a failure starts again from verification.
        codeVerified = false;
        new AccountSetPresenter().setView(this).verifyPhone(this, tel, verCode);
        break;
    }
  }

  @Override
  protected void onInit(Bundle savedInstanceState) {
    initActionBar(R.string.title_real_name_certification);
    super.btnSendCode = btnSendCode;
    // Watches the code, name and ID number fields for btnSubmit.
    new EditTextChangeListener(btnSubmit).setEditText(edtVerCode, edtRealName, edtIdNum);
    user = HHApplication.getCurrentUser();
    if (user != null) {
      tel = user.getTel();
      // Only the masked phone is shown; unlike the Alipay screen, no existing values are
      // pre-filled.
      tvTel.setText("已绑定手机号 " + StringUtil.maskAccount(tel));
    }
  }
}
