package com.valmevo.app.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valmevo.app.R;

/**
 * Binds the pager, dot row and start button by id; findRequiredView throws if one is missing. The
 * start button's click listener is set in onInit.
 */
public class YDActivity$$ViewBinder<T extends YDActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.<ViewPager>castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.ll_dot, "field 'llDot'");
        target.llDot = finder.<LinearLayout>castView(view, R.id.ll_dot, "field 'llDot'");
        view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart'");
        target.btnStart = finder.<Button>castView(view, R.id.btn_start, "field 'btnStart'");
    }

    /**
     * Only clears the fields.
     */
    @Override public void unbind(T target) {
        target.vp = null;
        target.llDot = null;
        target.btnStart = null;
    }
}
