/*
 * Connects BindWeChatActivity to its layout: seven views are looked up by id and stored in the
 * target's fields. Three of them, the send-code view, the action button and the user-protocol
 * text, forward debounced clicks to target.onClick(View). The invite-code row and its field are
 * bound like the others, even when the activity later hides the row. unbind nulls all seven
 * fields.
 */
package com.valmevo.app.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class BindWeChatActivity$$ViewBinder<T extends BindWeChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout, so every
    // id here must exist, even for views the screen may hide.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.tv_send_code, "field 'btnSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    // Uses the same debounced forwarding as the send-code view; the activity tells the three click
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onClick'");
    target.tvUserProtocol = finder.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.btnSendCode = null;
    target.edtTel = null;
    target.edtVerCode = null;
    target.llInviteCode = null;
    target.edtInviteCode = null;
    target.btnLogin = null;
    target.tvUserProtocol = null;
  }
}
