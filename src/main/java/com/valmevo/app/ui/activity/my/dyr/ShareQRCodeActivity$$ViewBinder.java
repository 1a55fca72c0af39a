/*
 * Wires the QR share screen's views into the activity's fields and releases them. bind finds each
 * required id under source and casts it to the field type. For the refresh text it also attaches a
 * click handler that calls the activity's onClick. A missing id makes the lookup fail with the
 * field named in the message. unbind nulls the nine fields.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class ShareQRCodeActivity$$ViewBinder<T extends ShareQRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_header_pic, "field 'ivHeaderPic'");
    target.ivHeaderPic = finder.castView(view, R.id.iv_header_pic, "field 'ivHeaderPic'");
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    // The description names both the field and the method, since this one view backs both.
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    // DebouncingOnClickListener drops further clicks until the main thread has run again after the
    // first, so a double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qr, "field 'llQr'");
    target.llQr = finder.castView(view, R.id.ll_qr, "field 'llQr'");
  }

  /**
   * The click listener set in bind stays on the view; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.ivQrCode = null;
    target.tvInviteCode = null;
    target.tvTime = null;
    target.ivHeaderPic = null;
    target.ivGoods = null;
    target.llBottom = null;
    target.ivLogo = null;
    target.tvRefresh = null;
    target.llQr = null;
  }
}
