/*
 * Runs the withdrawal-to-Alipay screen: it reads the cached user's bound account and balance on
 * each resume, prices the fee live as an amount is typed, and submits through WithdrawPresenter,
 * which reports back through the IAccountSetWithDrawView callbacks. onPreBind sets the layout,
 * then onInit configures the amount field and asks the presenter for init data, which fills the
 * warning text. A submit keeps the presenter's returned amount in money. A later null success
 * response spends that amount in goToNext to lower the cached balance before the success screen
 * opens. A -201 response instead asks the user to confirm a retry with the server's suggested
 * amount.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valmevo.app.AppManager;
import com.valmevo.app.HHApplication;
import com.valmevo.app.R;
import com.valmevo.app.model.entity.user.User;
import com.valmevo.app.model.entity.user.WithdrawInit;
import com.valmevo.app.model.entity.user.WithdrawResponse;
import com.valmevo.app.presenter2.WithdrawPresenter;
import com.valmevo.app.ui.activity.MainActivity;
import com.valmevo.app.ui.activity.my.setting.BindAliPayVerifiedCodeActivity;
import com.valmevo.app.ui.common.BaseActivity;
import com.valmevo.app.ui.view.user.order.IAccountSetWithDrawView;
import com.valmevo.support.error.ApiError;
import com.valmevo.support.util.DecimalInputFilter;
import com.valmevo.support.util.StringUtil;
import com.valmevo.support.view.MessageDialogs;
import com.valmevo.support.view.dialog.Effectstype;
import com.valmevo.support.view.edittext.HHEditText;

/**
 * 提现
 */

public class WithdrawCrashActivity extends BaseActivity implements IAccountSetWithDrawView {
    @Bind(R.id.tv_alipay)
    TextView tvAlipay;//支付宝
    @Bind(R.id.edt_withdraw_money)
    HHEditText edtWithdrawMoney;//提现金额
    @Bind(R.id.rl_nobind_alipay)
    RelativeLayout rlNoBindAlipay;
    @Bind(R.id.ll_bind_alipay)
    LinearLayout llBindAlipay;
    @Bind(R.id.btn_withdraw_crash)
    Button btnWithdrawCrash;
    /**
     * Bound account, re-read from the cached user in onResume; an empty value means no account is
     * bound.
     */
    String alipay;
    @Bind(R.id.tv_show_poundage)
    TextView tvShowPoundage;
    @Bind(R.id.tv_warn_one)
    TextView tvWarnOne;
    /**
     * Created in onInit and used both for the init load and for every withdraw submission.
     */
    private WithdrawPresenter accountBalancePresenter;
    /**
     * Amount returned by the most recent withdraw call; goToNext later subtracts it from the
     * cached balance.
     */
    private float money;
    private float balance;//可用余额
    User user;

    @OnClick({R.id.tv_bind_alipay, R.id.tv_edit, R.id.btn_withdraw_crash})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_alipay:
                startActivity(new Intent(this, BindAliPayVerifiedCodeActivity.class));
                break;
            case R.id.tv_edit:
                startActivity(new Intent(this, BindAliPayVerifiedCodeActivity.class));
                break;
            case R.id.btn_withdraw_crash:
                // Sends the trimmed amount text together with the account and balance cached in
                // onResume, and keeps the returned float for goToNext.
                money = accountBalancePresenter.withdraw(this, alipay, edtWithdrawMoney.getText().toString().trim(), balance);
                break;
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initActionBar(R.string.title_withdraw_crash);
        // Brings up a numeric keyboard that allows a decimal point, and DecimalInputFilter also
        // filters each edit.
        edtWithdrawMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtWithdrawMoney.setFilters(new InputFilter[]{new DecimalInputFilter()});
        accountBalancePresenter = new WithdrawPresenter().setAccountSetWithDrawView(this);
        //加载数据
        final User user = HHApplication.getCurrentUser();
        // The watcher reads the user captured here in onInit, not the field that onResume
        // refreshes.
        edtWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With no earlier withdrawal the fee line reads free. Otherwise an amount strictly
                // below the threshold shows the default fee: with a threshold of 100, 99.5 shows
                // the fee and 100 shows free.
                if (!user.isHasWithDrawRecord()) {
                    tvShowPoundage.setText("免手续费");
                } else {
                    if (!StringUtil.isEmpty(s)) {
                        double currentVal = Double.valueOf(edtWithdrawMoney.getText().toString().trim());
                        if (currentVal < user.getDefualtThreshold()) {
                            tvShowPoundage.setText("手续费:" + user.getDefualtPoundage() + "元");
                        } else {
                            tvShowPoundage.setText("免手续费");
                        }
                    }
                }
                // This runs after the fee check, so an empty field replaces the fee text with the
                // available balance and greys out and disables the button. Any text enables it.
                if (StringUtil.isEmpty(s)) {
                    btnWithdrawCrash.setBackgroundResource(R.drawable.common_btn_gray);
                    btnWithdrawCrash.setEnabled(false);
                    tvShowPoundage.setText("可用余额 " + balance + "元");
                } else {
                    btnWithdrawCrash.setBackgroundResource(R.drawable.common_btn_green);
                    btnWithdrawCrash.setEnabled(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        accountBalancePresenter.loadWithdrawInit(this);
    }

    @Override
    protected void onPreBind() {
        super.setContentView(R.layout.activity_withdraw_crash);

    }

    @Override
    public void onAccountSetWithDrawSuccess(final WithdrawResponse withdrawResponse) {

        //成功
        if (withdrawResponse == null) {
            // A null response is the success case here.
            goToNext();
        } else if (-201 == withdrawResponse.getActionCode()) {
            MessageDialogs.showCustomConfirm(this, "温馨提示", withdrawResponse.getMsg(), "取消", "确定", Effectstype.SlideBottom, new MessageDialogs.DialogClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    // Resubmits with the server's recommended amount instead of the typed text,
                    // and overwrites money with the new result.
                    money = accountBalancePresenter.withdraw(WithdrawCrashActivity.this, alipay, withdrawResponse.getRecMoney(), balance);
                }
            });
        } else {
            showTip(withdrawResponse.getMsg());
        }
    }

    //去下一步
    private void goToNext() {
        // Gets the cached user again instead of using the field. For example, a balance of 200 and
        // a money of 50 saves 150.
        User user = HHApplication.getCurrentUser();
        user.setBalance(user.getBalance() - money);
        user.setAlipay(alipay);//赋值给用户缓存记录
        HHApplication.saveUser(user);
        Intent intent = new Intent(this, WithdrawCrashSuccessActivity.class);
        // The title is passed as a string resource id, which the success screen reads with
        // getIntExtra.
        intent.putExtra("title", R.string.title_withdraw_crash);
        intent.putExtra("tip", "    收款账号：" + StringUtil.maskAccount(alipay));
        startActivity(intent);
        // Ends this form once the success screen has been started.
        close();
    }

    @Override
    public void onAccountSetWithDrawFailure(ApiError apiError) {
        showTip(apiError.getErrorMessage());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the account and balance from the cache each time the screen comes back to the
        // front. A null user leaves the earlier values and layout unchanged.
        user = HHApplication.getCurrentUser();
        if (user != null) {
            alipay = user.getAlipay();
            balance = user.getBalance();
            tvShowPoundage.setText("可用余额 " + balance);
            //绑定的支付宝号码为空则显示提示布局，不为空则显示填写支付宝的相关布局
            if (StringUtil.isEmpty(alipay)) {
                rlNoBindAlipay.setVisibility(View.VISIBLE);
                llBindAlipay.setVisibility(View.GONE);
            } else {
                tvAlipay.setText(StringUtil.maskAccount(alipay));
                llBindAlipay.setVisibility(View.VISIBLE);
                rlNoBindAlipay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBack() {
        // Back navigation goes to MainActivity through AppManager instead of simply leaving this
        // screen.
        AppManager.getInstance().returnToActivity(MainActivity.class);
    }

    /**
     * 加载初始化数据成功
     *
     * @param withdrawInit
     */
    @Override
    public void onWithdrawInitSuccess(WithdrawInit withdrawInit) {
        //自动生成重要提示,把提现额度计算进去
        tvWarnOne.setText(String.format(getString(R.string.withdrawcash_wran_one), withdrawInit.getFristWithMoney()));
    }

    /**
     * 加载初始化数据失败
     *
     * @param apiError
     */
    @Override
    public void onWithdrawInitFailure(ApiError apiError) {
        // Without the init data the screen closes after it shows the error.
        showTip(apiError.getErrorMessage());
        close();
    }
}
