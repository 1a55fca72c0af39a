package com.valmevo.app.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.support.view.FocusView;
import com.valmevo.support.view.HHImageView;

/**
 * Fills ViewHolder's two fields. findRequiredView fails at bind time if an id is missing from the
 * layout, and castView fails if the view has a different type.
 */
public class HomeHeaderHelper$ViewHolder$$ViewBinder<T extends HomeHeaderHelper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.focus_view, "field 'focusView'");
    target.focusView = (FocusView) finder.castView(view, R.id.focus_view, "field 'focusView'");
    view = (View) finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = (HHImageView) finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
  }

  /**
   * After this both fields are null.
   */
  @Override public void unbind(T target) {
    target.focusView = null;
    target.ivBanner = null;
  }
}
