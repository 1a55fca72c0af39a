/*
 * Binds the settings screen. Three fields are filled for the update row, its dot and its version
 * text. Five entries get click routing to the target's onClick without being stored in fields.
 * Because those five views are only looked up, unbind has just the three fields to clear, and the
 * listeners stay attached to the views.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_update, "field 'flUpdate'");
    target.flUpdate = finder.castView(view, R.id.fl_update, "field 'flUpdate'");
    view = finder.findRequiredView(source, R.id.v_update_dot, "field 'vUpdateDot'");
    // The dot is kept as a plain View, so no cast is needed.
    target.vUpdateDot = view;
    view = finder.findRequiredView(source, R.id.tv_update_vesion, "field 'tvUpdateVersion'");
    target.tvUpdateVersion = finder.castView(view, R.id.tv_update_vesion, "field 'tvUpdateVersion'");
    // Lookups bound only to a method pass a description with no field name, and a missing view
    // still fails the bind.
    view = finder.findRequiredView(source, R.id.tv_account_security, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fwtk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tv_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.flUpdate = null;
    target.vUpdateDot = null;
    // There is nothing to clear for the five click-only views, since no field refers to them.
    target.tvUpdateVersion = null;
  }
}
