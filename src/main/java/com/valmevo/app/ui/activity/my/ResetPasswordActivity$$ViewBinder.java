/*
 * Wires the reset-password screen onto a ResetPasswordActivity: the phone, code and new-password
 * fields plus the send-code text, submit button and visibility toggle, failing on any missing id.
 * The send-code, submit and toggle views each get a debounced listener that calls the activity's
 * single onClick.
 */
package com.valmevo.app.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_tel, "field 'edtTel'");
    target.edtTel = finder.castView(view, R.id.edt_tel, "field 'edtTel'");
    // The tv_send_code view lands in the field named btnSendCode, which the activity later copies
    // into its base class.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.tv_send_code, "field 'btnSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ver_code, "field 'edtVerCode'");
    target.edtVerCode = finder.castView(view, R.id.edt_ver_code, "field 'edtVerCode'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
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
  }

  /**
   * Nulls all six view fields. The base-class copy of the send-code view that the activity made in
   * onInit is not touched here.
   */
  @Override public void unbind(T target) {
    target.edtTel = null;
    target.btnSendCode = null;
    target.edtVerCode = null;
    target.edtPwd = null;
    target.btnLogin = null;
    target.btnVisible = null;
  }
}
