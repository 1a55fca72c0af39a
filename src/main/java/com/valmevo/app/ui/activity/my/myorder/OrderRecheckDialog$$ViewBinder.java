/*
 * Binds the dialog's image and two text views to its fields and routes both buttons to the
 * dialog's onClick. Each view is looked up by id and must exist, or the failure names it with the
 * quoted text. The buttons are not stored, so unbind only clears the three fields.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

public class OrderRecheckDialog$$ViewBinder<T extends OrderRecheckDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_order_check, "field 'ivOrderCheck'");
    target.ivOrderCheck = finder.<HHImageView>castView(view, R.id.iv_order_check, "field 'ivOrderCheck'");
    view = finder.findRequiredView(source, R.id.tv_order_check_good_name, "field 'tvOrderCheckGoodName'");
    target.tvOrderCheckGoodName = finder.<TextView>castView(view, R.id.tv_order_check_good_name, "field 'tvOrderCheckGoodName'");
    view = finder.findRequiredView(source, R.id.tv_order_check_good_price, "field 'tvOrderCheckGoodPrice'");
    target.tvOrderCheckGoodPrice = finder.<TextView>castView(view, R.id.tv_order_check_good_price, "field 'tvOrderCheckGoodPrice'");
    view = finder.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivOrderCheck = null;
    target.tvOrderCheckGoodName = null;
    target.tvOrderCheckGoodPrice = null;
  }
}
