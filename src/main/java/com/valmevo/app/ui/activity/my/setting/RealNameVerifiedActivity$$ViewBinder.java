/*
 * Binds the title text of RealNameVerifiedActivity and forwards debounced clicks on the
 * btn_back_myhuohao view to its onClick. Unbind clears only the title, since the clickable view is
 * not kept in a field.
 */
package com.valmevo.app.ui.activity.my.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valmevo.app.R;

public class RealNameVerifiedActivity$$ViewBinder<T extends RealNameVerifiedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_back_myhuohao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
