/*
 * Screen where a user applies to become a DYR. The apply button is enabled only while the agree
 * checkbox is ticked. A tap on the button runs two checks on the cached user before any request is
 * sent. The first is spokeType 0, which shows a dialog saying a paid order is required. The second
 * is an empty phone number, which offers the phone-binding screen. If both pass, FansPresenter
 * sends the application, and the result comes back through applyDYROnSuccess or applyDYROnFailure
 * on this view. On success the cached user is updated and saved before the screen closes.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.AppManager;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.EventInfo;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter2.FansPresenter;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.my.BindTelActivity;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.dry.IApplyDYRView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.dialog.Effectstype;

public class BeDYRActivity extends BaseActivity implements IApplyDYRView {

    @Bind(R.id.ck_agree)
    CheckBox ckAgree;
    @Bind(R.id.btn_apply_dyr)
    Button btnApplyDyr;

    /**
     * A single handler serves all three views and branches on the view id.
     */
    @OnClick({ R.id.tv_read_protocol, R.id.btn_apply_dyr, R.id.tv_rule })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_read_protocol:
            H5Navigator.openH5(this, H5Navigator.spokesmanNoticeUrl);
            break;
        case R.id.tv_rule:
            H5Navigator.openH5(this, H5Navigator.spokesRuleUrl);
            break;
        case R.id.btn_apply_dyr:
            AnalyticsHelper.recordAction(this, ActionEnum.我的货好_代言人申请);
            User user = HHApplication.getCurrentUser();
            // A spokeType of 0 ends the tap here. The dialog's right button posts event 1, returns
            // to MainActivity and closes this screen, while the left button only dismisses the
            // dialog.
            if (user.getSpokeType() == 0) {
                MessageDialogs
                        .showCustomConfirm(this, "温馨提示", "成功支付一笔订单即可成为代言人。", "知道了",
                                "去逛逛", Effectstype.SlideBottom,
                                new MessageDialogs.DialogClickListener() {
                                    @Override
                                    public void onLeftClick() {
                                    }

                                    @Override
                                    public void onRightClick() {
                                        EventInfo.postEvent(1, null);
                                        AppManager.getInstance()
                                                .popToActivity(MainActivity.class);
                                        close();
                                    }
                                });
                return;
            }
            // This check is reached only when spokeType is not 0. An empty phone number stops the
            // request and offers BindTelActivity, and this screen stays open so the user can tap
            // apply again after binding.
            if (StringUtil.isEmpty(user.getTel())) {
                MessageDialogs.showCustomConfirm(this, "提示", "为了您的账户安全，请先绑定手机号", "取消",
                        "去绑定", Effectstype.Fall, new MessageDialogs.DialogClickListener() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                startActivity(new Intent(BeDYRActivity.this,
                                        BindTelActivity.class));
                            }
                        });
                return;
            }
            // Each tap builds a new presenter with this activity as its result view, so a second
            // tap sends a second request.
            new FansPresenter().setApplyDYRView(this).applyDYR(this);
            break;
        }
    }

    @Override
    protected void onPreBind() {
        setContentView(R.layout.activity_be_dyr);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar("成为货好代言人");
        // The listener fires only when the checked state changes. Until the first toggle, the
        // button keeps whatever enabled state and background the layout gives it.
        ckAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    btnApplyDyr.setBackgroundResource(R.drawable.common_btn_gray);
                    btnApplyDyr.setEnabled(false);
                } else {
                    btnApplyDyr.setBackgroundResource(R.drawable.common_btn_green);
                    btnApplyDyr.setEnabled(true);
                }
            }
        });
    }

    /**
     * 申请代言人失败
     */
    @Override
    public void applyDYROnFailure(ApiError apiError) {
        // The error text comes from the ApiError as is.
        showTip(apiError.getErrorMessage());
    }

    /**
     * 申请代言人成功
     */
    @Override
    public void applyDYROnSuccess(Void back) {
        showTip("申请成功");
        User user = HHApplication.getCurrentUser();
        // The cached user is updated to spokeType 2 and saved, so later checks on the current user
        // see the new value without reloading it from the server.
        user.setSpokeType(2);
        HHApplication.saveUser(user);
        close();
    }

}
