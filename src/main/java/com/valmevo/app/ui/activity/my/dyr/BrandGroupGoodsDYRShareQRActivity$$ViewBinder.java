/*
 * Binds the views of BrandGroupGoodsDYRShareQRActivity to its fields: the back and share buttons,
 * the QR image, the invite code and expiry texts, and the goods image, prices and title. Taps on
 * the back and share buttons go to the activity's onClick through debouncing listeners, which drop
 * a repeated tap that arrives before the first has been handled.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class BrandGroupGoodsDYRShareQRActivity$$ViewBinder<T extends BrandGroupGoodsDYRShareQRActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back and share buttons are both stored in fields and given a click listener. The
    // activity hides and shows them around screenshots.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // The remaining six views are stored in fields only and get no click handling. Each lookup is
    // required, so a missing id fails the bind.
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_back_price, "field 'tvBackPrice'");
    target.tvBackPrice = finder.castView(view, R.id.tv_back_price, "field 'tvBackPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    target.tvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'tvGoodsTitle'");
  }

  /**
   * All nine fields set in bind are cleared, so the activity holds no view references after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.btnShare = null;
    target.ivQrCode = null;
    target.tvInviteCode = null;
    target.tvTime = null;
    target.ivGoods = null;
    target.tvOriginalPrice = null;
    target.tvBackPrice = null;
    target.tvGoodsTitle = null;
  }
}
