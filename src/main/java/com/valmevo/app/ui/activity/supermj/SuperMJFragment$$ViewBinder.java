/*
 * Generated binder that looks up the fragment's title bar, share button, progress bar and
 * pull-to-refresh web view in the given source and stores each in the matching field.
 * findRequiredView fails with the quoted description if an id is missing. unbind clears the same
 * five fields.
 */
package com.valmevo.app.ui.activity.supermj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class SuperMJFragment$$ViewBinder<T extends com.valmevo.app.ui.activity.supermj.SuperMJFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // A debouncing listener drops rapid repeat taps, so the share panel opens once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb_progress, "field 'pb'");
    view = finder.findRequiredView(source, R.id.hh_webview, "field 'hhWebView'");
    target.hhWebView = finder.castView(view, R.id.hh_webview, "field 'hhWebView'");
  }

  /**
   * Nulls every field set in bind so the fragment stops holding views after they are destroyed.
   */
  @Override public void unbind(T target) {
    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.pb = null;
    target.hhWebView = null;
  }
}
