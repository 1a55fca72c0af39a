/*
 * Connects the seven share-panel buttons to SharePanel.onClick when ButterKnife binds the panel's
 * view. Each button gets its own DebouncingOnClickListener, and each forwards the clicked view so
 * onClick can switch on its id. No references are stored on the target, so unbind has nothing to
 * release.
 */
package com.valmevo.app.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class SharePanel$$ViewBinder<T extends SharePanel> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for each button in turn. findRequiredView throws if the id is
        // missing from the source, and the string names the bound method in that error.
        View view;
        view = finder.findRequiredView(source, R.id.btn_wechat, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier click from any
        // such listener is still being handled. Rapid taps across buttons therefore start only one
        // action.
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
        view = finder.findRequiredView(source, R.id.btn_qq, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
              target.onClick(v);
            }
          });
        view = finder.findRequiredView(source, R.id.btn_zone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
              target.onClick(v);
            }
          });
        view = finder.findRequiredView(source, R.id.btn_sina, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
              target.onClick(v);
            }
          });
        view = finder.findRequiredView(source, R.id.btn_tecent_weibo, "method 'onClick'");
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

  /**
   * Empty because bind keeps nothing on the target.
   */
  @Override public void unbind(T target) {
    }
}
