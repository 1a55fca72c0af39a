/*
 * Binds the second phone-change screen's views into SetTelActivity2's fields: the new-number
 * field, the send-code text, the code field and the action button. Clicks on the send-code text
 * and the action button both go to the target's onClick, which branches on view id. unbind clears
 * exactly the four fields that bind set.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.edittext.HHEditText;

public class SetTelActivity2$$ViewBinder<T extends SetTelActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout has no view with that id,
    // so the layout and these ids must change together.
    view = finder.findRequiredView(source, R.id.edt_tel, "field 'edtTel'");
    target.edtTel = finder.castView(view, R.id.edt_tel, "field 'edtTel'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.tv_send_code, "field 'btnSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ver_code, "field 'edtVerCode'");
    target.edtVerCode = finder.castView(view, R.id.edt_ver_code, "field 'edtVerCode'");
    view = finder.findRequiredView(source, R.id.btn_do_action, "field 'btnDo' and method 'onClick'");
    target.btnDo = finder.castView(view, R.id.btn_do_action, "field 'btnDo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtTel = null;
    target.btnSendCode = null;
    target.edtVerCode = null;
    target.btnDo = null;
  }
}
