/*
 * Copies three views from the appeal screen's layout into the activity's fields and routes submit
 * taps to its onClick; unbind undoes the field half of that work.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class OrderAppealActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.myorder.OrderAppealActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.edt_des, "field 'edtDes'");
    target.edtDes = finder.castView(view, R.id.edt_des, "field 'edtDes'");
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gvPic'");
    target.gvPic = finder.castView(view, R.id.gv_pic, "field 'gvPic'");
    // The submit button is looked up only to attach its listener and is never stored. The
    // debouncing listener drops rapid repeat taps before forwarding them to onClick.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  /**
   * Only the three fields are cleared, and the submit listener stays attached.
   */
  @Override public void unbind(T target) {
    target.tvTip = null;
    target.edtDes = null;
    target.gvPic = null;
  }
}
