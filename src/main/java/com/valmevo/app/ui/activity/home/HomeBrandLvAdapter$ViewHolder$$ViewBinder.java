/*
 * Fills the three view fields of a HomeBrandLvAdapter row holder from a row view and clears them
 * again. bind looks up each required id, casts it and stores it on the target; unbind sets every
 * field back to null.
 */
package com.valmevo.app.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class HomeBrandLvAdapter$ViewHolder$$ViewBinder<T extends HomeBrandLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_max_fan, "field 'tvMaxFan'");
    target.tvMaxFan = finder.castView(view, R.id.tv_max_fan, "field 'tvMaxFan'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.recycler_view, "field 'lvGoods'");
  }

  /**
   * The holder's own adapter field is not touched here, because only annotated fields are bound.
   */
  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvMaxFan = null;
    target.lvGoods = null;
  }
}
