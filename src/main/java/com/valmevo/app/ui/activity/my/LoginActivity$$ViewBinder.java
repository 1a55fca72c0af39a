/*
 * Attaches debounced click forwarding to LoginActivity.onClick(View) for the WeChat login row, the
 * back button and the phone-login button. Only the WeChat row is also stored in a field, which the
 * activity enables and disables; unbind clears that one field.
 */
package com.valmevo.app.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'onClick'");
    target.llWechatLogin = finder.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and phone login get no field; they are looked up only to receive the listener, but they
    // must still exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tel_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llWechatLogin = null;
  }
}
