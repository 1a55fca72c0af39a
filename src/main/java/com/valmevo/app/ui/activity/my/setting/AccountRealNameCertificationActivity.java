/*
 * Collects a real name and an ID number, sends them through AccountSetPresenter, and on success
 * writes them into the cached User, saves it, opens DoOkActivity with a masked summary and closes
 * itself. onPreBind sets the layout so the views can be bound. onInit then reads the
 * isRealNameVerifed extra, ties the submit button's state to both inputs and caches the current
 * user. The submitted values are kept in fields between the click and the success callback, which
 * reads them back.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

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
 * 账号设置 --实名认证
 */
public class AccountRealNameCertificationActivity extends BaseVerCodeActivity implements IAccountSetView {

    @Bind(R.id.edt_real_name)
    HHEditText edtRealName;
    @Bind(R.id.edt_id_num)
    HHEditText edtIdNum;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    // 是否已经实名认证
    boolean isRealNameVerifed;

    private User user;
    private String idCard;
    private String realName;

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Both values are trimmed and kept in fields because onModifyAccountInfoSuccess,
                // called later, saves exactly what was submitted rather than re-reading the
                // inputs.
                idCard = edtIdNum.getText().toString().trim();
                realName = edtRealName.getText().toString().trim();
                // A new presenter is made on each click, with this activity set as its view, so
                // the result comes back through the two IAccountSetView callbacks below.
                new AccountSetPresenter().setView(this).updateRealName(this, realName, idCard);
                break;
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_real_name_certification);
        // Defaults to false when the caller omits the extra; this screen only forwards the value
        // to DoOkActivity, where it picks the button's text and destination.
        isRealNameVerifed = getIntent().getBooleanExtra("isRealNameVerifed", false);

        EditTextChangeListener listener = new EditTextChangeListener(btnSubmit);
        listener.setEditText(edtRealName, edtIdNum);

        // Fetched once here; the success callback mutates and saves this same object.
        user = HHApplication.getCurrentUser();
    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_real_name_certification);
    }

    @Override
    public void onModifyAccountInfoSuccess(Void data) {
        // 更新本地用户信息
        user.setRealName(realName);
        user.setIdCard(idCard);
        HHApplication.saveUser(user);

        Intent intent = new Intent(this, DoOkActivity.class);
        intent.putExtra("title", R.string.title_real_name_certification);
        // Both parts are masked by StringUtil before display, with two spaces between the masked
        // ID number and the masked name.
        intent.putExtra("tip", "实名信息：" + StringUtil.maskAccount(idCard) + "  " + StringUtil.maskName(realName));
        intent.putExtra("isRealNameVerifed", isRealNameVerifed);
        startActivity(intent);
        close();
    }

    @Override
    public void onModifyAccountInfoFailure(ApiError error) {
        showTip(error.getErrorMessage());
    }
}
