/*
 * Binds the withdrawal-account entry screen: the account input, the name input and the submit
 * button are cast into the target's fields, and submit clicks are forwarded, debounced, to
 * onClick. unbind nulls the three fields so the activity no longer holds its views.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class BindAliPayWithAccountActivity$$ViewBinder<T extends BindAliPayWithAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_alipay, "field 'edtAlipay'");
    target.edtAlipay = finder.castView(view, R.id.edt_alipay, "field 'edtAlipay'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
    // The description names both the field and the click method, so a missing ID reports both
    // bindings in the error.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtAlipay = null;
    target.edtName = null;
    target.btnSubmit = null;
  }
}
