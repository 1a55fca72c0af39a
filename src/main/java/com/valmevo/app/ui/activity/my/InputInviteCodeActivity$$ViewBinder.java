/*
 * Binds the invite-code field of InputInviteCodeActivity and forwards debounced clicks on the
 * login button to the target's no-argument onClick. The button gets a listener but no field, so
 * unbind clears only edtInviteCode.
 */
package com.valmevo.app.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class InputInviteCodeActivity$$ViewBinder<T extends InputInviteCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_invite_code, "field 'edtInviteCode'");
    target.edtInviteCode = finder.castView(view, R.id.edt_invite_code, "field 'edtInviteCode'");
    // Looked up only to attach the listener, but still required, so a layout without this id fails
    // here.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtInviteCode = null;
  }
}
