/*
 * Binds GoodsOutActivity's single button: bind attaches a debounced listener that calls the
 * activity's no-argument onClick, and unbind has no fields to clear.
 */
package com.valmevo.app.ui.activity.buy;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

// Generated code from Butter Knife. Do not modify!
public class GoodsOutActivity$$ViewBinder<T extends com.valmevo.app.ui.activity.buy.GoodsOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
