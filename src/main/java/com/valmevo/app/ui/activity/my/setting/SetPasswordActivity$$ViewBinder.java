/*
 * Binds the phone label, the code and password inputs, and three clickable views of
 * SetPasswordActivity. Send-code, show-password and submit all forward debounced clicks to the one
 * onClick, which branches on view id.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.edittext.HHEditText;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvTel = finder.castView(finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'"), R.id.tv_tel, "field 'tvTel'");
    View view;
    // Send-code is a TextView even though its field is named btnSendCode; the same lookup supplies
    // both the field and the listener.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.tv_send_code, "field 'btnSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtVerCode = finder.castView(finder.findRequiredView(source, R.id.edt_ver_code, "field 'edtVerCode'"), R.id.edt_ver_code, "field 'edtVerCode'");
    target.edtPwd = finder.castView(finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'"), R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The show/hide toggle is an ImageView, and its field is kept so the activity can swap its
    // background when the password visibility changes.
    view = finder.findRequiredView(source, R.id.btn_visible, "field 'btnVisible' and method 'onClick'");
    target.btnVisible = finder.castView(view, R.id.btn_visible, "field 'btnVisible'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * All six bound views are released here so the activity does not hold the layout after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTel = null;
    target.btnSendCode = null;
    target.edtVerCode = null;
    target.edtPwd = null;
    target.btnSubmit = null;
    target.btnVisible = null;
  }
}
