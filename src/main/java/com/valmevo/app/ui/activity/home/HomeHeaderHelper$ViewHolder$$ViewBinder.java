/*
 * Fills the two view fields of a HomeHeaderHelper.ViewHolder from a view tree. bind finds each id
 * through the finder and casts it to the field's type, naming the field if either step fails.
 * unbind clears both fields.
 */
package com.valmevo.app.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class HomeHeaderHelper$ViewHolder$$ViewBinder<T extends HomeHeaderHelper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.focus_view, "field 'focusView'");
    target.focusView = finder.castView(view, R.id.focus_view, "field 'focusView'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
  }

  @Override public void unbind(T target) {
    target.focusView = null;
    target.ivBanner = null;
  }
}
