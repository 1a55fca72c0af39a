/*
 * Connects the GoodsBuyActivity layout to that activity's view fields and its single click handler
 * for Butter Knife. bind looks up each view by resource id in source, casts it to the field's
 * widget type and stores it on target. For fourteen ids it also attaches a debouncing click
 * listener that forwards to target.onClick, which tells the views apart by id. Seven of those ids
 * get only a listener and no field. unbind clears the twenty-two fields again and leaves the
 * listeners on the views.
 */
package com.valmevo.app.ui.activity.buy;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

/**
 * The bound on T lets bind and unbind write GoodsBuyActivity's package-private fields directly, so
 * renaming one of those fields or making it private there stops this class from compiling.
 */
public class GoodsBuyActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.buy.GoodsBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached to the view just
    // found before the next lookup replaces it.
    View view;
    // castView checks the found view against the field's declared type, so a layout that puts
    // another widget class under tv_title makes binding fail here rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_wv, "field 'flWv'");
    target.flWv = finder.<FrameLayout>castView(view, R.id.fl_wv, "field 'flWv'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.<WebView>castView(view, R.id.webview, "field 'webview'");
    // A description that names both a field and a method marks a view that is stored and also
    // clickable, so the field is set and the listener attached before bind returns.
    view = finder.findRequiredView(source, R.id.tv_fl_percent, "field 'tvFLPercent' and method 'onClick'");
    target.tvFLPercent = finder.<TextView>castView(view, R.id.tv_fl_percent, "field 'tvFLPercent'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been released
    // on the main thread, so a quick double tap reaches onClick once; doClick passes the tapped
    // view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_tip, "field 'tvTimeTip'");
    target.tvTimeTip = finder.<TextView>castView(view, R.id.tv_time_tip, "field 'tvTimeTip'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = finder.<TextView>castView(view, R.id.tv_rule, "field 'tvRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_bottom, "field 'flBottom'");
    target.flBottom = finder.<FrameLayout>castView(view, R.id.fl_bottom, "field 'flBottom'");
    view = finder.findRequiredView(source, R.id.ll_bottom_intro, "field 'llBottomIntro'");
    target.llBottomIntro = finder.<LinearLayout>castView(view, R.id.ll_bottom_intro, "field 'llBottomIntro'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = finder.<LinearLayout>castView(view, R.id.ll_coupon, "field 'llCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.<TextView>castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.tv_nostart_coupon, "field 'tvNostartCoupon' and method 'onClick'");
    target.tvNostartCoupon = finder.<TextView>castView(view, R.id.tv_nostart_coupon, "field 'tvNostartCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_out_tip, "field 'tvOutTip' and method 'onClick'");
    target.tvOutTip = finder.<TextView>castView(view, R.id.tv_out_tip, "field 'tvOutTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_no_start, "field 'fmNoStart' and method 'onClick'");
    target.fmNoStart = finder.<FrameLayout>castView(view, R.id.fl_no_start, "field 'fmNoStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_no_start_coupon, "field 'flNoStartCoupon'");
    target.flNoStartCoupon = finder.<FrameLayout>castView(view, R.id.fl_no_start_coupon, "field 'flNoStartCoupon'");
    view = finder.findRequiredView(source, R.id.ll_pay_success, "field 'llPaySuccess'");
    target.llPaySuccess = finder.<LinearLayout>castView(view, R.id.ll_pay_success, "field 'llPaySuccess'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb'");
    target.pb = finder.<ProgressBar>castView(view, R.id.pb_progress, "field 'pb'");
    view = finder.findRequiredView(source, R.id.tv_fanxian_time, "field 'tvFanxianTime'");
    target.tvFanxianTime = finder.<TextView>castView(view, R.id.tv_fanxian_time, "field 'tvFanxianTime'");
    view = finder.findRequiredView(source, R.id.tv_count_time, "field 'tvCountTime'");
    target.tvCountTime = finder.<TextView>castView(view, R.id.tv_count_time, "field 'tvCountTime'");
    view = finder.findRequiredView(source, R.id.tv_finish_order_info, "field 'tvFinishOrderInfo' and method 'onClick'");
    target.tvFinishOrderInfo = finder.<TextView>castView(view, R.id.tv_finish_order_info, "field 'tvFinishOrderInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_order_desc, "field 'tvCheckOrderDesc'");
    target.tvCheckOrderDesc = finder.<TextView>castView(view, R.id.tv_check_order_desc, "field 'tvCheckOrderDesc'");
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
    target.llOrder = finder.<LinearLayout>castView(view, R.id.ll_order, "field 'llOrder'");
    view = finder.findRequiredView(source, R.id.iv_pay_icon, "field 'ivPayIcon'");
    target.ivPayIcon = finder.<ImageView>castView(view, R.id.iv_pay_icon, "field 'ivPayIcon'");
    // From here on the ids are wired for clicks only, with no field on the activity, so unbind has
    // nothing to clear for these seven.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_check_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nostart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_watch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_qy_sevice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, which drops the activity's references to its views;
   * the click listeners stay on the views and keep holding target until the views themselves are
   * released.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.flWv = null;
    target.webview = null;
    target.tvFLPercent = null;
    target.tvTimeTip = null;
    target.tvRule = null;
    target.flBottom = null;
    target.llBottomIntro = null;
    target.llCoupon = null;
    target.tvCoupon = null;
    target.tvNostartCoupon = null;
    target.tvOutTip = null;
    target.fmNoStart = null;
    target.flNoStartCoupon = null;
    target.llPaySuccess = null;
    target.pb = null;
    target.tvFanxianTime = null;
    target.tvCountTime = null;
    target.tvFinishOrderInfo = null;
    target.tvCheckOrderDesc = null;
    target.llOrder = null;
    target.ivPayIcon = null;
  }
}
