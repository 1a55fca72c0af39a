/*
 * Connects each view field of CompleteOrderInfoActivity to the view with the matching id in the
 * given source, and hooks the submit button to the activity's onClick(). bind must run before the
 * activity touches any of these fields. unbind sets each stored field back to null so the views
 * can be released.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;
import com.valmevo.support.view.edittext.HHEditText;

public class CompleteOrderInfoActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.myorder.CompleteOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the source.
   * castView converts the found view to the field's declared type. A layout lacking any of these
   * ids, or holding a view of the wrong type, therefore stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_diudan, "field 'tvDiudan'");
    target.tvDiudan = finder.castView(view, R.id.tv_diudan, "field 'tvDiudan'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.edt_order_id, "field 'edtOrderId'");
    target.edtOrderId = finder.castView(view, R.id.edt_order_id, "field 'edtOrderId'");
    view = finder.findRequiredView(source, R.id.tv_buy_num, "field 'tvBuyNum'");
    target.tvBuyNum = finder.castView(view, R.id.tv_buy_num, "field 'tvBuyNum'");
    view = finder.findRequiredView(source, R.id.edt_buy_num, "field 'edtBuyNum'");
    target.edtBuyNum = finder.castView(view, R.id.edt_buy_num, "field 'edtBuyNum'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.edt_buy_price, "field 'edtBuyPrice'");
    target.edtBuyPrice = finder.castView(view, R.id.edt_buy_price, "field 'edtBuyPrice'");
    view = finder.findRequiredView(source, R.id.edt_freigh, "field 'edtFreigh'");
    target.edtFreigh = finder.castView(view, R.id.edt_freigh, "field 'edtFreigh'");
    // The submit button is only given a listener and is not stored in a field.
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // start two submissions.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Clears exactly the eleven fields set in bind. The click listener stays attached to the submit
   * button's view.
   */
  @Override public void unbind(T target) {
    target.tvDiudan = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOrderId = null;
    target.edtOrderId = null;
    target.tvBuyNum = null;
    target.edtBuyNum = null;
    target.tvPayPrice = null;
    target.edtBuyPrice = null;
    target.edtFreigh = null;
  }
}
