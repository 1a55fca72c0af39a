package com.valmevo.app.ui.activity.supermj;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class GoodsSuperMJBuyActivity$$ViewBinder<T extends GoodsSuperMJBuyActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.fl_wv, "field 'flWv'");
        target.flWv = (FrameLayout) finder.castView(view, R.id.fl_wv, "field 'flWv'");
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
        view = (View) finder.findRequiredView(source, R.id.fl_have_coupon, "field 'flCoupon'");
        target.flCoupon = (FrameLayout) finder.castView(view, R.id.fl_have_coupon, "field 'flCoupon'");
        view = (View) finder.findRequiredView(source, R.id.tv_have_coupon, "field 'tvHaveCoupon'");
        target.tvHaveCoupon = (TextView) finder.castView(view, R.id.tv_have_coupon, "field 'tvHaveCoupon'");
        view = (View) finder.findRequiredView(source, R.id.fl_check_order, "field 'flCheakOrder'");
        target.flCheakOrder = (FrameLayout) finder.castView(view, R.id.fl_check_order, "field 'flCheakOrder'");
        view = (View) finder.findRequiredView(source, R.id.fl_pay_success, "field 'flPaySuccess'");
        target.flPaySuccess = (LinearLayout) finder.castView(view, R.id.fl_pay_success, "field 'flPaySuccess'");
        view = (View) finder.findRequiredView(source, R.id.pb_progress, "field 'pb'");
        target.pb = (ProgressBar) finder.castView(view, R.id.pb_progress, "field 'pb'");
        view = (View) finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
        target.tvCoupon = (TextView) finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
        view = (View) finder.findRequiredView(source, R.id.tv_nostart, "field 'tvNostart'");
        target.tvNostart = (TextView) finder.castView(view, R.id.tv_nostart, "field 'tvNostart'");
        view = (View) finder.findRequiredView(source, R.id.tv_check_order, "field 'tvCheckOrder'");
        target.tvCheckOrder = (TextView) finder.castView(view, R.id.tv_check_order, "field 'tvCheckOrder'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_success, "field 'tvPaySuccess' and method 'onClick'");
        target.tvPaySuccess = (TextView) finder.castView(view, R.id.tv_pay_success, "field 'tvPaySuccess'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_count_time, "field 'tvCountTime'");
        target.tvCountTime = (TextView) finder.castView(view, R.id.tv_count_time, "field 'tvCountTime'");
        view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fl_qy_sevice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override 
    public void unbind(T target) {
        target.tvTitle = null;
        target.flWv = null;
        target.webview = null;
        target.flCoupon = null;
        target.tvHaveCoupon = null;
        target.flCheakOrder = null;
        target.flPaySuccess = null;
        target.pb = null;
        target.tvCoupon = null;
        target.tvNostart = null;
        target.tvCheckOrder = null;
        target.tvPaySuccess = null;
        target.tvCountTime = null;
    }
}
