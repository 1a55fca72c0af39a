/*
 * Generated ButterKnife binder for the appeal and recheck screen. bind finds three required views
 * by id, casts them into the activity's fields, and sends submit button clicks to the activity's
 * onClick. unbind clears those three fields again.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.edittext.HHEditText;

public class OrderAppealRecheckActivity$$ViewBinder<T extends OrderAppealRecheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.<TextView>castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.edt_des, "field 'edtDes'");
    target.edtDes = finder.<HHEditText>castView(view, R.id.edt_des, "field 'edtDes'");
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gvPic'");
    target.gvPic = finder.<GridView>castView(view, R.id.gv_pic, "field 'gvPic'");
    // The submit button is not stored in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so one tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTip = null;
    target.edtDes = null;
    target.gvPic = null;
  }
}
