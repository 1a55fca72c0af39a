/*
 * Final step of binding a withdrawal account. It reads the account and the holder's name, submits
 * them with AccountSetPresenter.updateAlipay, and on success stores both on the cached user, saves
 * it, and shows DoOkActivity with a masked summary before closing. The two values are kept in
 * fields from the click until the success callback.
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

public class BindAliPayWithAccountActivity extends BaseVerCodeActivity implements IAccountSetView {

    @Bind(R.id.edt_alipay)
    HHEditText edtAlipay;
    @Bind(R.id.edt_name)
    HHEditText edtName;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    private String alipay;
    private String alipayName;

    User user;

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            // 提交提现账户
            case R.id.btn_submit:
                // Stored in fields so the success callback saves the same trimmed values that were
                // sent.
                alipay = edtAlipay.getText().toString().trim();
                alipayName = edtName.getText().toString().trim();

                AccountSetPresenter presenter = new AccountSetPresenter();
                presenter.setView(this).updateAlipay(this, alipay, alipayName);
                break;
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_set_alipay_account);

        // Cached once; the success callback updates and saves this same object.
        user = HHApplication.getCurrentUser();

        EditTextChangeListener listener = new EditTextChangeListener(btnSubmit);
        listener.setEditText(edtAlipay, edtName);
    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_bind_alipay_with_account);
    }

    @Override
    public void onModifyAccountInfoSuccess(Void data) {
        // 更新本地数据
        user.setAlipay(alipay);
        user.setAlipayName(alipayName);
        HHApplication.saveUser(user);

        // No isRealNameVerifed extra is added, so DoOkActivity falls back to false and its button
        // returns to MainActivity.
        Intent intent = new Intent(this, DoOkActivity.class);
        intent.putExtra("title", R.string.title_set_alipay_account);
        // Reads as 提现账户： followed by the masked account, a space and the masked name.
        intent.putExtra("tip", "提现账户：" + StringUtil.maskAccount(alipay) +
                " " + StringUtil.maskName(alipayName));
        startActivity(intent);
        close();
    }

    @Override
    public void onModifyAccountInfoFailure(ApiError error) {
        showTip(error.getErrorMessage());
    }
}
