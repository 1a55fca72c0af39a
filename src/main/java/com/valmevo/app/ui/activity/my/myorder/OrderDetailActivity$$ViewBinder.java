/*
 * Wires the order-detail screen's views and click handler into an OrderDetailActivity. bind looks
 * up each required view by resource id in the source, casts it to the field's declared type and
 * assigns it directly to the target. It then gives the goods-info row a debounced listener that
 * calls the target's onClick. unbind clears the same view fields, so bind must run before any of
 * them is read.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

/**
 * Direct field assignment works because the activity's bound fields have no access modifier and
 * this class lives in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.my.myorder.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with an exception naming the quoted field or
   * method description when an id is missing from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup, and each find is immediately followed
    // by the cast into its field.
    view = finder.findRequiredView(source, R.id.tv_state1, "field 'tvState1'");
    target.tvState1 = finder.castView(view, R.id.tv_state1, "field 'tvState1'");
    view = finder.findRequiredView(source, R.id.tv_state2, "field 'tvState2'");
    target.tvState2 = finder.castView(view, R.id.tv_state2, "field 'tvState2'");
    view = finder.findRequiredView(source, R.id.tv_state3, "field 'tvState3'");
    target.tvState3 = finder.castView(view, R.id.tv_state3, "field 'tvState3'");
    view = finder.findRequiredView(source, R.id.tv_state4, "field 'tvState4'");
    target.tvState4 = finder.castView(view, R.id.tv_state4, "field 'tvState4'");
    view = finder.findRequiredView(source, R.id.tv_state1_time, "field 'tvState1Time'");
    target.tvState1Time = finder.castView(view, R.id.tv_state1_time, "field 'tvState1Time'");
    view = finder.findRequiredView(source, R.id.tv_state2_time, "field 'tvState2Time'");
    target.tvState2Time = finder.castView(view, R.id.tv_state2_time, "field 'tvState2Time'");
    view = finder.findRequiredView(source, R.id.tv_state3_time, "field 'tvState3Time'");
    target.tvState3Time = finder.castView(view, R.id.tv_state3_time, "field 'tvState3Time'");
    view = finder.findRequiredView(source, R.id.tv_state4_time, "field 'tvState4Time'");
    target.tvState4Time = finder.castView(view, R.id.tv_state4_time, "field 'tvState4Time'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_fl_money_zs, "field 'tvFlMoneyZS'");
    target.tvFlMoneyZS = finder.castView(view, R.id.tv_fl_money_zs, "field 'tvFlMoneyZS'");
    // The id tv_fl_money_xs is stored in the field tvFlMoneySX; the description text follows the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.tv_fl_money_xs, "field 'tvFlMoneySX'");
    target.tvFlMoneySX = finder.castView(view, R.id.tv_fl_money_xs, "field 'tvFlMoneySX'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_count_time, "field 'tvCountTime'");
    target.tvCountTime = finder.castView(view, R.id.tv_count_time, "field 'tvCountTime'");
    // castView takes its result type from the assignment, so this view becomes an HHImageView
    // while all the others become TextView.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_mall, "field 'tvMall'");
    target.tvMall = finder.castView(view, R.id.tv_mall, "field 'tvMall'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
    // The goods-info row has no field; it is looked up only to attach the click handler, hence the
    // method description.
    view = finder.findRequiredView(source, R.id.ll_goods_info, "method 'onClick'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // posted through, so a double tap opens the goods page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears exactly the 19 fields assigned in bind; the click listener set on the goods-info row is
   * left on that view.
   */
  @Override public void unbind(T target) {
    target.tvState1 = null;
    target.tvState2 = null;
    target.tvState3 = null;
    target.tvState4 = null;
    target.tvState1Time = null;
    target.tvState2Time = null;
    target.tvState3Time = null;
    target.tvState4Time = null;
    target.tvBrand = null;
    target.tvFlMoneyZS = null;
    target.tvFlMoneySX = null;
    target.tvState = null;
    target.tvCountTime = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvMall = null;
    target.tvOrder = null;
    target.tvOrderTime = null;
    target.tvPayPrice = null;
  }
}
