/*
 * Binds the iv_pic and tv_name views of one grid cell into a CategoryGvAdapter.ViewHolder through
 * ButterKnife, and clears both fields again on unbind.
 */
package com.valmevo.app.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class CategoryGvAdapter$ViewHolder$$ViewBinder<T extends CategoryGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is not in the cell layout.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvName = null;
  }
}
