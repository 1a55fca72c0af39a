/*
 * Connects the appeal re-check screen's view fields to the views found in a source by id, and
 * wires the submit button to the screen's onClick. bind looks up each required view and casts it
 * to the type of its target field. unbind sets those fields back to null so the screen no longer
 * holds the views. bind has to run before any bound field is read, and unbind runs when the views
 * are released.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class OrderFuHeActivity$$ViewBinder<T extends OrderFuHeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so ButterKnife fails the bind with an error naming the field
    // if the id is missing from the layout being bound.
    view = finder.findRequiredView(source, R.id.tv_diudan, "field 'tvDiudan'");
    target.tvDiudan = finder.castView(view, R.id.tv_diudan, "field 'tvDiudan'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.edt_order_id, "field 'edtOrderId'");
    target.edtOrderId = finder.castView(view, R.id.edt_order_id, "field 'edtOrderId'");
    view = finder.findRequiredView(source, R.id.edt_buy_num, "field 'edtBuyNum'");
    target.edtBuyNum = finder.castView(view, R.id.edt_buy_num, "field 'edtBuyNum'");
    view = finder.findRequiredView(source, R.id.edt_buy_price, "field 'edtBuyPrice'");
    target.edtBuyPrice = finder.castView(view, R.id.edt_buy_price, "field 'edtBuyPrice'");
    view = finder.findRequiredView(source, R.id.edt_des, "field 'edtDes'");
    target.edtDes = finder.castView(view, R.id.edt_des, "field 'edtDes'");
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gvPic'");
    target.gvPic = finder.castView(view, R.id.gv_pic, "field 'gvPic'");
    // The submit button has no field of its own and is looked up only to attach the click.
    // ButterKnife's debouncing listener suppresses repeated clicks that fire in quick succession.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listener set on the submit button stays on that
    // view.
    target.tvDiudan = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvOrderId = null;
    target.edtOrderId = null;
    target.edtBuyNum = null;
    target.edtBuyPrice = null;
    target.edtDes = null;
    target.gvPic = null;
  }
}
