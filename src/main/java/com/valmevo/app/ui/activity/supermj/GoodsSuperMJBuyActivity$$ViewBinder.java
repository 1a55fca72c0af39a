/*
 * Connects the activity's annotated view fields and click handler to its inflated layout. bind
 * looks up each view by id from source and casts it into the matching field of target, then wraps
 * target.onClick in a debouncing listener on each clickable view. unbind is the counterpart that
 * clears the fields again, so bind must run before the fields are used and unbind after the views
 * are no longer needed.
 */
package com.valmevo.app.ui.activity.supermj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

/**
 * The type bound T lets the same binder serve subclasses of the activity, since it only touches
 * fields and onClick declared there.
 */
public class GoodsSuperMJBuyActivity$$ViewBinder<T extends GoodsSuperMJBuyActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each findRequiredView call throws if the id is
        // absent from source, and the quoted text names the field or method in that error message.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.fl_wv, "field 'flWv'");
        target.flWv = finder.castView(view, R.id.fl_wv, "field 'flWv'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.fl_have_coupon, "field 'flCoupon'");
        target.flCoupon = finder.castView(view, R.id.fl_have_coupon, "field 'flCoupon'");
        view = finder.findRequiredView(source, R.id.tv_have_coupon, "field 'tvHaveCoupon'");
        target.tvHaveCoupon = finder.castView(view, R.id.tv_have_coupon, "field 'tvHaveCoupon'");
        view = finder.findRequiredView(source, R.id.fl_check_order, "field 'flCheakOrder'");
        target.flCheakOrder = finder.castView(view, R.id.fl_check_order, "field 'flCheakOrder'");
        view = finder.findRequiredView(source, R.id.fl_pay_success, "field 'flPaySuccess'");
        target.flPaySuccess = finder.castView(view, R.id.fl_pay_success, "field 'flPaySuccess'");
        view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb'");
        target.pb = finder.castView(view, R.id.pb_progress, "field 'pb'");
        view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
        target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
        view = finder.findRequiredView(source, R.id.tv_nostart, "field 'tvNostart'");
        target.tvNostart = finder.castView(view, R.id.tv_nostart, "field 'tvNostart'");
        view = finder.findRequiredView(source, R.id.tv_check_order, "field 'tvCheckOrder'");
        target.tvCheckOrder = finder.castView(view, R.id.tv_check_order, "field 'tvCheckOrder'");
        // This view is both stored in a field and given a click listener, so its description
        // mentions both; the listener is attached to the same view object just cast.
        view = finder.findRequiredView(source, R.id.tv_pay_success, "field 'tvPaySuccess' and method 'onClick'");
        target.tvPaySuccess = finder.castView(view, R.id.tv_pay_success, "field 'tvPaySuccess'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click on any such
        // listener is still being dispatched, then forwards to target.onClick with the clicked
        // view so the switch on its id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_count_time, "field 'tvCountTime'");
        target.tvCountTime = finder.castView(view, R.id.tv_count_time, "field 'tvCountTime'");
        // The remaining views are bound for clicks only: no field receives them, so the activity
        // cannot reach them except through the View passed to onClick.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_qy_sevice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override 
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners stay on the views, which still
        // refer to target until the views themselves go away.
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
