/*
 * Binds the phone-verification step of the withdrawal-account flow: the phone label, code input,
 * send control and submit button are cast into the target's fields. The send control is a TextView
 * under the tv_send_code ID but is stored as btnSendCode. It and submit forward clicks, debounced,
 * to the shared onClick, and unbind nulls all four fields.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class BindAliPayVerifiedCodeActivity$$ViewBinder<T extends BindAliPayVerifiedCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.edt_ver_code, "field 'edtVerCode'");
    target.edtVerCode = finder.castView(view, R.id.edt_ver_code, "field 'edtVerCode'");
    // This fills the subclass's own btnSendCode field; the base class field of the same name is
    // only filled later, in onInit.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.tv_send_code, "field 'btnSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears all four bound fields, including the send control stored under the subclass's field.
   */
  @Override public void unbind(T target) {
    target.tvTel = null;
    target.edtVerCode = null;
    target.btnSendCode = null;
    target.btnSubmit = null;
  }
}
