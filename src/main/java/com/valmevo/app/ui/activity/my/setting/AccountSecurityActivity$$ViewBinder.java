/*
 * Binds the account-and-security screen. Four TextViews that show the status of the password,
 * phone, withdrawal account and real name, plus the real-name row, are looked up and cast into the
 * target's fields. The real-name, password, phone and withdrawal rows each get their own
 * debouncing listener that forwards to the single onClick, which then dispatches on the view ID.
 * unbind clears the five stored fields.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_set_pwd, "field 'tvSetPwd'");
    target.tvSetPwd = finder.castView(view, R.id.tv_set_pwd, "field 'tvSetPwd'");
    view = finder.findRequiredView(source, R.id.tv_set_tel, "field 'tvSetTel'");
    target.tvSetTel = finder.castView(view, R.id.tv_set_tel, "field 'tvSetTel'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_account, "field 'tvWithdrawAccount'");
    target.tvWithdrawAccount = finder.castView(view, R.id.tv_withdraw_account, "field 'tvWithdrawAccount'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tv_real_name, "field 'tvRealName'");
    // The real-name row is both stored and clickable; the activity keeps a reference so it can
    // disable the row once a name is on file.
    view = finder.findRequiredView(source, R.id.ll_real_name, "field 'llRealName' and method 'onClick'");
    target.llRealName = finder.castView(view, R.id.ll_real_name, "field 'llRealName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The password, phone and withdrawal rows are needed only as click targets, so they are looked
    // up but not stored, and view is reused for each.
    view = finder.findRequiredView(source, R.id.ll_set_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_set_tel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_withdraw_account, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the five stored fields are cleared; the three click-only rows were never kept on the
   * target.
   */
  @Override public void unbind(T target) {
    target.tvSetPwd = null;
    target.tvSetTel = null;
    target.tvWithdrawAccount = null;
    target.tvRealName = null;
    target.llRealName = null;
  }
}
