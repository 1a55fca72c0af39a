/*
 * Connects H5Activity's annotated fields to views in its inflated layout and sends the back
 * button's clicks to the activity's onClick. bind must run after the layout has been set, and
 * unbind clears the same four fields.
 */
package com.valmevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class H5Activity$$ViewBinder<T extends H5Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_wv, "field 'flWv'");
    target.flWv = finder.castView(view, R.id.fl_wv, "field 'flWv'");
    view = finder.findRequiredView(source, R.id.hh_webview, "field 'hhWebView'");
    target.hhWebView = finder.castView(view, R.id.hh_webview, "field 'hhWebView'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb_progress, "field 'pb'");
    // The description names both the field and the click method, so a failed lookup reports every
    // binding that depends on this view.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // one tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.flWv = null;
    target.hhWebView = null;
    target.pb = null;
    target.btnBack = null;
  }
}
