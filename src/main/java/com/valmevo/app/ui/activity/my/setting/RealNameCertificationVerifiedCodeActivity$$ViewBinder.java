/*
 * Binds the phone label, code input and the two clickable controls of
 * RealNameCertificationVerifiedCodeActivity. Clicks on the send-code text and the submit button go
 * to its onClick.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.edittext.HHEditText;

public class RealNameCertificationVerifiedCodeActivity$$ViewBinder<T extends RealNameCertificationVerifiedCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvTel = finder.castView(finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'"), R.id.tv_tel, "field 'tvTel'");
    target.edtVerCode = finder.castView(finder.findRequiredView(source, R.id.edt_ver_code, "field 'edtVerCode'"), R.id.edt_ver_code, "field 'edtVerCode'");
    View view;
    // One lookup serves both the field and the listener. The send-code view is a TextView kept in
    // a field named btnSendCode so the activity can later hand it to its base class.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.tv_send_code, "field 'btnSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears all four bound views so the activity keeps no reference to the layout after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTel = null;
    target.edtVerCode = null;
    target.btnSendCode = null;
    target.btnSubmit = null;
  }
}
