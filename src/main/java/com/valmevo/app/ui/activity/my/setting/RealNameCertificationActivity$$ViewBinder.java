/*
 * Binds RealNameCertificationActivity's six view fields from its layout and sends taps on
 * tv_send_code and btn_submit to the activity's onClick. Every lookup uses findRequiredView, so a
 * layout without one of these ids throws at bind time. unbind nulls all six fields and leaves the
 * click listeners in place.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class RealNameCertificationActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.setting.RealNameCertificationActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    // This view fills btnSendCode, which onInit then copies into BaseVerCodeActivity's field.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.tv_send_code, "field 'btnSendCode'");
    // Debounced, so rapid taps on the send-code view reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ver_code, "field 'edtVerCode'");
    target.edtVerCode = finder.castView(view, R.id.edt_ver_code, "field 'edtVerCode'");
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'");
    target.edtRealName = finder.castView(view, R.id.edt_real_name, "field 'edtRealName'");
    view = finder.findRequiredView(source, R.id.edt_id_num, "field 'edtIdNum'");
    target.edtIdNum = finder.castView(view, R.id.edt_id_num, "field 'edtIdNum'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // A quick double tap on submit starts only one verifyPhone request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTel = null;
    target.btnSendCode = null;
    target.edtVerCode = null;
    target.edtRealName = null;
    target.edtIdNum = null;
    target.btnSubmit = null;
  }
}
