/*
 * Connects the activity's list and empty-state views to its fields. bind finds each view by id in
 * source, failing with the quoted field name if it is absent, and casts it to the field's type;
 * unbind sets both fields back to null.
 */
package com.valmevo.app.ui.activity.my.myorder;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.support.view.HHPullToRefreshView;

public class OrderRecheckActivity$$ViewBinder<T extends OrderRecheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = finder.<HHPullToRefreshView>castView(view, R.id.lv_goods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.<EmptyLayout>castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override public void unbind(T target) {
    target.lvGoods = null;
    target.llEmpty = null;
  }
}
