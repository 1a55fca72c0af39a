/*
 * Binds the order list fragment's empty-state layout and list view from a source by id, failing
 * with an error naming the field if either is missing. unbind nulls both fields so the fragment no
 * longer holds the views.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
  }

  @Override
  public void unbind(T target) {
    target.llEmpty = null;
    target.lvOrder = null;
  }
}
