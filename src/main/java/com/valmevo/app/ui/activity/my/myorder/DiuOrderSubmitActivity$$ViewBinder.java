/*
 * Connects DiuOrderSubmitActivity's view fields to the views with matching ids in the source.
 * Clicks from both the submit button and the find-order text go to the activity's single
 * onClick(View), which tells them apart by id. unbind nulls the stored fields afterwards.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;
import com.valmevo.support.view.edittext.HHEditText;

public class DiuOrderSubmitActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.myorder.DiuOrderSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing, and castView
   * converts the view to the field's type. Any layout lacking one of these ids therefore cannot be
   * bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.edt_order_id, "field 'edtOrderId'");
    target.edtOrderId = finder.castView(view, R.id.edt_order_id, "field 'edtOrderId'");
    view = finder.findRequiredView(source, R.id.edt_buy_num, "field 'edtBuyNum'");
    target.edtBuyNum = finder.castView(view, R.id.edt_buy_num, "field 'edtBuyNum'");
    view = finder.findRequiredView(source, R.id.edt_buy_price, "field 'edtBuyPrice'");
    target.edtBuyPrice = finder.castView(view, R.id.edt_buy_price, "field 'edtBuyPrice'");
    // The submit button is both stored in btnSubmit, so the activity can enable and disable it,
    // and given a debouncing listener that suppresses rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The find-order view gets a listener only and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_find_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the nine fields set in bind. The listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvPrice = null;
    target.ivPic = null;
    target.tvOriginalPrice = null;
    target.tvTime = null;
    target.edtOrderId = null;
    target.edtBuyNum = null;
    target.edtBuyPrice = null;
    target.btnSubmit = null;
  }
}
