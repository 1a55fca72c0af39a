/*
 * Binds BindAliPayActivity's six view fields from its layout and sends taps on tv_send_code and
 * btn_submit to the activity's onClick. Each lookup is required, so a missing id throws during
 * bind rather than leaving a null field. unbind nulls the six fields and leaves the listeners on
 * their views.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class BindAliPayActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.setting.BindAliPayActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.edt_alipay, "field 'edtAlipay'");
    target.edtAlipay = finder.castView(view, R.id.edt_alipay, "field 'edtAlipay'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edt_ver_code, "field 'edtVerCode'");
    target.edtVerCode = finder.castView(view, R.id.edt_ver_code, "field 'edtVerCode'");
    // This view fills btnSendCode, which the activity then copies into BaseVerCodeActivity's own
    // field in onInit.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.tv_send_code, "field 'btnSendCode'");
    // Debounced, so rapid taps on the send-code view reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // A quick double tap on submit starts one verifyPhone request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTel = null;
    target.edtAlipay = null;
    target.edtName = null;
    target.edtVerCode = null;
    target.btnSendCode = null;
    target.btnSubmit = null;
  }
}
