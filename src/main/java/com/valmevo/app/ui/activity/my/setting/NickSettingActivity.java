/*
 * Lets the user edit their nickname. The stored current user's nick fills the box, and the action
 * bar's right text sends the trimmed entry to AccountSetPresenter, with this screen as its view to
 * receive the result. On success the new nick is written into the cached user and saved before the
 * screen closes; on failure the server message is shown.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.os.Bundle;

import butterknife.Bind;

import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter2.AccountSetPresenter;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.IAccountSetView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.view.edittext.HHEditText;

// 昵称编辑
public class NickSettingActivity extends BaseActivity implements IAccountSetView {

    @Bind(R.id.edt_nick)
    HHEditText edtNick;

    private User user;

    private String nick;

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_nick_setting);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("设置昵称", "完成");
        user = HHApplication.getCurrentUser();
        if (user != null) {
            edtNick.setText(user.getNick());
        }
    }

    @Override
    public void onRightTvClick() {
        // Kept in a field so the success callback stores exactly the value that was sent.
        nick = edtNick.getText().toString().trim();
        new AccountSetPresenter().setView(this).updateNickname(this, nick);
    }

    @Override
    public void onModifyAccountInfoSuccess(Void data) {
        showTip("昵称修改成功");
        user.setNick(nick);
        HHApplication.saveUser(user);
        close();
    }

    @Override
    public void onModifyAccountInfoFailure(ApiError error) {
        showTip(error.getMessage());
    }
}
