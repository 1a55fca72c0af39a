/*
 * Wires the withdrawal screen's views into WithdrawCrashActivity's fields and routes three buttons
 * to its single onClick, which tells them apart by view id. bind must run after the layout is set,
 * because each lookup is required and fails with the quoted description when the id is missing.
 * unbind clears only the seven fields.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class WithdrawCrashActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.balance.WithdrawCrashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.edt_withdraw_money, "field 'edtWithdrawMoney'");
    target.edtWithdrawMoney = finder.castView(view, R.id.edt_withdraw_money, "field 'edtWithdrawMoney'");
    view = finder.findRequiredView(source, R.id.rl_nobind_alipay, "field 'rlNoBindAlipay'");
    target.rlNoBindAlipay = finder.castView(view, R.id.rl_nobind_alipay, "field 'rlNoBindAlipay'");
    view = finder.findRequiredView(source, R.id.ll_bind_alipay, "field 'llBindAlipay'");
    target.llBindAlipay = finder.castView(view, R.id.ll_bind_alipay, "field 'llBindAlipay'");
    // The withdraw button is both a field and a click target, so one lookup serves both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.btn_withdraw_crash, "field 'btnWithdrawCrash' and method 'onClick'");
    target.btnWithdrawCrash = finder.castView(view, R.id.btn_withdraw_crash, "field 'btnWithdrawCrash'");
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one is handled,
    // which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_poundage, "field 'tvShowPoundage'");
    target.tvShowPoundage = finder.castView(view, R.id.tv_show_poundage, "field 'tvShowPoundage'");
    view = finder.findRequiredView(source, R.id.tv_warn_one, "field 'tvWarnOne'");
    target.tvWarnOne = finder.castView(view, R.id.tv_warn_one, "field 'tvWarnOne'");
    // tv_edit and tv_bind_alipay are bound only for clicks and have no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_alipay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references, but the click listeners stay attached to the
    // views.
    target.tvAlipay = null;
    target.edtWithdrawMoney = null;
    target.rlNoBindAlipay = null;
    target.llBindAlipay = null;
    target.btnWithdrawCrash = null;
    target.tvShowPoundage = null;
    target.tvWarnOne = null;
  }
}
