/*
 * Connects LoginDialogFragment's view fields and its single click handler to the views of the
 * inflated layout. bind looks up each id, casts the view into the matching field, and for the five
 * clickable ids routes taps to the fragment's onClick. Every lookup uses findRequiredView, so a
 * layout missing any of these ids throws during bind instead of leaving a null field. unbind
 * clears the six fields again, but the listeners stay on the views.
 */
package com.valmevo.app.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class LoginDialogFragment$$ViewBinder<T extends com.valmevo.app.ui.activity.my.LoginDialogFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.tv_send_code, "field 'btnSendCode'");
    // DebouncingOnClickListener lets rapid repeated taps reach onClick only once, so a double tap
    // on send-code asks for one code, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_tel, "field 'edtTel'");
    target.edtTel = finder.castView(view, R.id.edt_tel, "field 'edtTel'");
    view = finder.findRequiredView(source, R.id.edt_ver_code, "field 'edtVerCode'");
    target.edtVerCode = finder.castView(view, R.id.edt_ver_code, "field 'edtVerCode'");
    view = finder.findRequiredView(source, R.id.ll_invite_code, "field 'llInviteCode'");
    target.llInviteCode = finder.castView(view, R.id.ll_invite_code, "field 'llInviteCode'");
    view = finder.findRequiredView(source, R.id.edt_invite_code, "field 'edtInviteCode'");
    target.edtInviteCode = finder.castView(view, R.id.edt_invite_code, "field 'edtInviteCode'");
    view = finder.findRequiredView(source, R.id.btn_do_action, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_do_action, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_close, tv_login_pwd and tv_login_wechat get a listener but no field, because the fragment
    // only deals with them through the id switch in onClick.
    view = finder.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroy. After this, the ILoginView getters
   * and the countdown callbacks would hit null fields.
   */
  @Override public void unbind(T target) {
    target.btnSendCode = null;
    target.edtTel = null;
    target.edtVerCode = null;
    target.llInviteCode = null;
    target.edtInviteCode = null;
    target.btnLogin = null;
  }
}
