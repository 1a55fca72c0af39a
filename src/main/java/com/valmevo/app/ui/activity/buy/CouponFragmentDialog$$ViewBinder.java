/*
 * Wires CouponFragmentDialog to its layout for Butter Knife: bind looks up each annotated view in
 * the given source, casts it to the field's type and assigns it, then attaches click handlers that
 * forward to the target's onClick. unbind clears the ten view fields after the fragment's view is
 * destroyed.
 */
package com.valmevo.app.ui.activity.buy;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

// Generated code from Butter Knife. Do not modify!
public class CouponFragmentDialog$$ViewBinder<T extends com.valmevo.app.ui.activity.buy.CouponFragmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so layout ids and fields must stay in step.
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    // castView checks the found view against the field's declared type and reports the field on a
    // mismatch.
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.ll_coupon1, "field 'llCoupon1'");
    target.llCoupon1 = finder.castView(view, R.id.ll_coupon1, "field 'llCoupon1'");
    view = finder.findRequiredView(source, R.id.ll_coupon2, "field 'llCoupon2'");
    target.llCoupon2 = finder.castView(view, R.id.ll_coupon2, "field 'llCoupon2'");
    view = finder.findRequiredView(source, R.id.ll_coupon3, "field 'llCoupon3'");
    target.llCoupon3 = finder.castView(view, R.id.ll_coupon3, "field 'llCoupon3'");
    view = finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'");
    target.tvPrice1 = finder.castView(view, R.id.tv_price1, "field 'tvPrice1'");
    view = finder.findRequiredView(source, R.id.tv_man1, "field 'tvMan1'");
    target.tvMan1 = finder.castView(view, R.id.tv_man1, "field 'tvMan1'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
    target.tvPrice2 = finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
    view = finder.findRequiredView(source, R.id.tv_man2, "field 'tvMan2'");
    target.tvMan2 = finder.castView(view, R.id.tv_man2, "field 'tvMan2'");
    view = finder.findRequiredView(source, R.id.tv_price3, "field 'tvPrice3'");
    target.tvPrice3 = finder.castView(view, R.id.tv_price3, "field 'tvPrice3'");
    view = finder.findRequiredView(source, R.id.tv_man3, "field 'tvMan3'");
    target.tvMan3 = finder.castView(view, R.id.tv_man3, "field 'tvMan3'");
    // All four buttons share one onClick(View), and the target tells them apart by view id.
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open the
    // same page twice.
    view = finder.findRequiredView(source, R.id.tv_lingqu1, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lingqu2, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lingqu3, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The close button goes through the same onClick as the three coupon buttons.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvShopName = null;
    target.llCoupon1 = null;
    target.llCoupon2 = null;
    target.llCoupon3 = null;
    target.tvPrice1 = null;
    target.tvMan1 = null;
    target.tvPrice2 = null;
    target.tvMan2 = null;
    target.tvPrice3 = null;
    target.tvMan3 = null;
  }
}
