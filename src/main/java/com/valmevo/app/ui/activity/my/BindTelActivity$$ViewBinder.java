/*
 * Looks up the four views of the BindTelActivity layout, stores each in the matching field of the
 * target, and sends clicks on the send-code view and the action button to target.onClick(View);
 * unbind clears the same four fields. Each view is looked up in source, so the layout must already
 * be set when bind runs.
 */
package com.valmevo.app.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class BindTelActivity$$ViewBinder<T extends BindTelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description if the id is absent, and
    // castView fails if the view does not fit the field's type.
    view = finder.findRequiredView(source, R.id.edt_tel, "field 'edtTel'");
    target.edtTel = finder.castView(view, R.id.edt_tel, "field 'edtTel'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.tv_send_code, "field 'btnSendCode'");
    // The listener goes on the view found just above, before view is reassigned. The debouncing
    // base drops a second click that arrives before clicks are re-enabled, so one double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ver_code, "field 'edtVerCode'");
    target.edtVerCode = finder.castView(view, R.id.edt_ver_code, "field 'edtVerCode'");
    view = finder.findRequiredView(source, R.id.btn_do_action, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_do_action, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity keeps no views after unbinding; the click
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.edtTel = null;
    target.btnSendCode = null;
    target.edtVerCode = null;
    target.btnLogin = null;
  }
}
