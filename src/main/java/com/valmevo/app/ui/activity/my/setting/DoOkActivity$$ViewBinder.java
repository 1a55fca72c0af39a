/*
 * Binds the shared success screen: the title and tip TextViews and the bottom button are cast into
 * the target's fields, and button clicks are forwarded, debounced, to the parameterless onClick.
 * unbind nulls the three fields.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class DoOkActivity$$ViewBinder<T extends DoOkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.btn_back_myhuohao, "field 'btnBackMyhuohao' and method 'onClick'");
    target.btnBackMyhuohao = finder.castView(view, R.id.btn_back_myhuohao, "field 'btnBackMyhuohao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // The target's onClick takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTip = null;
    target.btnBackMyhuohao = null;
  }
}
