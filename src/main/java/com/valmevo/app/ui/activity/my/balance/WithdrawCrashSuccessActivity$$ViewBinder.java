/*
 * Binds the account label of WithdrawCrashSuccessActivity and routes its single button to onClick,
 * which takes no view argument. The button's lookup is required, so a layout without that id fails
 * at bind time. unbind clears only the label and leaves the listener in place.
 */
package com.valmevo.app.ui.activity.my.balance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class WithdrawCrashSuccessActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.balance.WithdrawCrashSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_account, "field 'tvWithdrawAccount'");
    target.tvWithdrawAccount = finder.castView(view, R.id.tv_withdraw_account, "field 'tvWithdrawAccount'");
    view = finder.findRequiredView(source, R.id.btn_back_myhuohao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvWithdrawAccount = null;
  }
}
