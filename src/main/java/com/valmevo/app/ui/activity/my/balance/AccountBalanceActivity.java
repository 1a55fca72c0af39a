/*
 * Wallet screen. onResume reloads the current user and writes the balance and earnings figures
 * into six text views, and onClick routes taps. The record, order and fan-order views open other
 * screens, the follow view opens an H5 page and logs an analytics action, and withdraw runs a
 * chain of checks. Withdrawal stops at a cached pending update, no signed-in user, no bound phone,
 * or a missing Alipay account or real name. Otherwise WithdrawPresenter looks up pending
 * withdrawals, and the result either opens the withdraw screen or reports the pending amount.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.ActionEnum;
import com.valmevo.app.AnalyticsHelper;
import com.valmevo.app.H5Navigator;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.UpdateService;
import com.valmevo.app.model.entity.AppVersion;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.presenter2.WithdrawPresenter;
import com.valmevo.app.ui.activity.my.BindTelActivity;
import com.valmevo.app.ui.activity.my.LoginActivity;
import com.valmevo.app.ui.activity.my.dyr.FansOrderActivity;
import com.valmevo.app.ui.activity.my.myorder.MyOrderActivity;
import com.valmevo.app.ui.activity.my.setting.AccountSecurityActivity;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.IWithdrawView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.DataCache;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.dialog.Effectstype;

/**
 * @用途 - 我的货币/余额
 * */
public class AccountBalanceActivity extends BaseActivity implements IWithdrawView {

    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_balance2)
    TextView tvBalance2;
    @Bind(R.id.tv_df_money)
    TextView tvDfMoney;
    @Bind(R.id.tv_all_fl_money)
    TextView tvAllFlMoney;
    @Bind(R.id.tv_dyr_reward)
    TextView tvDyrReward;
    @Bind(R.id.tv_fans_jjdz)
    TextView tvFansJjdz;


    /**
     * Set on every onResume from HHApplication, so it is the user as of the last time this screen
     * came to the front; the withdraw checks read it.
     */
    User user;

    @OnClick({R.id.tv_account_record, R.id.tv_withdraw, R.id.ll_attention, R.id.ll_df, R.id.ll_fans_jjdz})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account_record:
                startActivity(new Intent(this, AccountRecordActivity.class));
                break;
            case R.id.tv_withdraw:
                // A non-null IS_UPDATE cache entry blocks withdrawal whichever button is chosen;
                // onLeftClick starts the download from appVersion's URL and onRightClick does
                // nothing.
                final AppVersion appVersion = (AppVersion) DataCache.get(AccountBalanceActivity.this, "IS_UPDATE");
                if (appVersion != null) {
                    MessageDialogs.showConfirm(this, "为保障提现安全，推荐升级最新版进行提现操作", "立即升级", new MessageDialogs.DialogClickListener() {
                        @Override
                        public void onRightClick() {
                        }

                        @Override
                        public void onLeftClick() {
                            UpdateService.startUpdate(AccountBalanceActivity.this, appVersion.getDownloadUrl());
                        }
                    });
                    return;
                }

                // Signed out since the screen opened: sign in first.
                if (user == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }

                //判断用户是否设置手机号
                if (StringUtil.isEmpty(user.getTel())) {
                    showTipDialog("为了您的账户安全，请先绑定手机号", 1);
                    return;
                }

                //判断用户是否设置支付宝和实名认证
                if (StringUtil.isEmpty(user.getAlipay()) || StringUtil.isEmpty(user.getRealName())) {
                    showTipDialog("您尚未绑定提现账号或实名认证", 2);
                    return;
                }


                WithdrawPresenter presenter = new WithdrawPresenter();
                // The answer comes back in onWithdrawRecordSuccess or onWithdrawRecordFailure, and
                // only the success path can open the withdraw screen.
                presenter.setWithdrawView(this).loadWithdrawRecord(this);
                break;
            case R.id.ll_df:
                Intent intent = new Intent(this, MyOrderActivity.class);
                intent.putExtra("tab", 1);
                startActivity(intent);
                break;
            case R.id.ll_fans_jjdz:
                Intent intent2 = new Intent(this, FansOrderActivity.class);
                intent2.putExtra("tab", 2);
                startActivity(intent2);
                break;
            case R.id.ll_attention:
                H5Navigator.openH5(this, H5Navigator.followWeChatUrl);
                //统计-我的货好钱包页-关注微信公众号事件
                AnalyticsHelper.recordAction(AccountBalanceActivity.this, ActionEnum.我的货好_余额关注公众号);
                break;
        }
    }

    /**
     * type 1 sends the user to bind a phone and any other value to account security; onLeftClick
     * does nothing.
     */
    private void showTipDialog(String msg, final int type) {
        MessageDialogs.showCustomConfirm(AccountBalanceActivity.this, "提示", msg, "取消", "去绑定", Effectstype.Fall, new MessageDialogs.DialogClickListener() {
            @Override
            public void onRightClick() {
                if (type == 1) {
                    startActivity(new Intent(AccountBalanceActivity.this, BindTelActivity.class));
                } else {
                    startActivity(new Intent(AccountBalanceActivity.this, AccountSecurityActivity.class));
                }

            }

            @Override
            public void onLeftClick() {
            }
        });
    }

    /**
     * @用途 - 初始化界面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_account_balance);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume rather than once in onInit, so figures changed elsewhere show on
        // return; with no user the views keep their previous text.
        user = HHApplication.getCurrentUser();
        if (user != null) {
            // The same balance is shown twice, once with the H币 suffix and once with 元.
            tvBalance.setText(user.getBalance() + "H币");
            tvBalance2.setText(user.getBalance() + "元");
            // Concatenating with "" turns the value into text; a bare int would instead select
            // setText's resource-id overload.
            tvDfMoney.setText("" + user.getWillMoney());
            tvAllFlMoney.setText("" + user.getRebateTotal());
            tvDyrReward.setText("" + user.getFansRewardTotal());
            tvFansJjdz.setText("" + user.getFansWillMoney());
        }
    }

    /**
     * @用途 - 初始化绑定
     */
    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_account_balance);
    }


    @Override
    public void onWithdrawRecordSuccess(Float money) {
        // null and 0 both mean nothing is being processed, so the withdraw screen opens; any other
        // amount, say 50f, is shown as 50.0 in the message and no new withdrawal starts.
        if (money == null || money == 0f) {
            startActivity(new Intent(this, WithdrawCrashActivity.class));
        } else {
            MessageDialogs.showMessage(AccountBalanceActivity.this, String.format("您有一笔金额为%s元的提现处理中，请耐心等候", money + ""));
        }
    }

    @Override
    public void onWithdrawRecordFailure(ApiError error) {
        showTip(error.getErrorMessage());
    }
}
