/*
 * Connects the WeChat, Moments and cancel buttons to WXSharePanel.onClick, each through its own
 * DebouncingOnClickListener, so rapid taps start one action. Nothing is stored on the target, so
 * unbind is empty.
 */
package com.valmevo.app.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class WXSharePanel$$ViewBinder<T extends WXSharePanel> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the string names the handler in that
    // error.
    view = finder.findRequiredView(source, R.id.btn_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_moment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
