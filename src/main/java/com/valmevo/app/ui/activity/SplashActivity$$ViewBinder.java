package com.valmevo.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

/**
 * Binds the splash views by id. findRequiredView throws if an id is missing from the layout.
 */
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fm_adv, "field 'fmAdv'");
        target.fmAdv = finder.<FrameLayout>castView(view, R.id.fm_adv, "field 'fmAdv'");
        view = finder.findRequiredView(source, R.id.btn_jump, "field 'btnJump' and method 'onClick'");
        target.btnJump = finder.<TextView>castView(view, R.id.btn_jump, "field 'btnJump'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // Both the skip button and the ad image route to SplashActivity.onClick. The
                    // debouncing listener ignores further clicks until the first one has been
                    // handled.
                    @Override public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_adv, "field 'ivAdv' and method 'onClick'");
        target.ivAdv = finder.<HHImageView>castView(view, R.id.iv_adv, "field 'ivAdv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
    }

    /**
     * Clears only the fields; the click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.fmAdv = null;
        target.btnJump = null;
        target.ivAdv = null;
    }
}
