/*
 * Wires the password-login screen's phone field, password field, forgot-password link, visibility
 * toggle and login button onto a PasswordLoginActivity, failing on any missing id. The three
 * clickable views all route to the activity's single onClick, which tells them apart by view id.
 */
package com.valmevo.app.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class PasswordLoginActivity$$ViewBinder<T extends PasswordLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_tel, "field 'edtTel'");
    target.edtTel = finder.castView(view, R.id.edt_tel, "field 'edtTel'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    // DebouncingOnClickListener ignores a repeat click that comes before the main thread
    // re-enables clicks, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_visible, "field 'btnVisible' and method 'onClick'");
    target.btnVisible = finder.castView(view, R.id.btn_visible, "field 'btnVisible'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls all five view fields; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.edtTel = null;
    target.edtPwd = null;
    target.tvForgetPwd = null;
    target.btnVisible = null;
    target.btnLogin = null;
  }
}
