/*
 * Binds the seven views of one inflated FansOrderLvAdapter row into a ViewHolder. bind finds each
 * id under source and casts the view into the matching holder field, and unbind sets those fields
 * back to null. No listeners are attached, so this binder handles no clicks.
 */
package com.valmevo.app.ui.activity.my.dyr;

import android.view.View;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class FansOrderLvAdapter$ViewHolder$$ViewBinder<T extends com.valmevo.app.ui.activity.my.dyr.FansOrderLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the row layout; otherwise findRequiredView fails with the quoted field
   * named, and castView fails if the view does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_header_pic, "field 'ivPicHeader'");
    target.ivPicHeader = finder.castView(view, R.id.iv_header_pic, "field 'ivPicHeader'");
    view = finder.findRequiredView(source, R.id.tv_fans_name, "field 'tvFansName'");
    target.tvFansName = finder.castView(view, R.id.tv_fans_name, "field 'tvFansName'");
    view = finder.findRequiredView(source, R.id.tv_fans_id, "field 'tvFansId'");
    target.tvFansId = finder.castView(view, R.id.tv_fans_id, "field 'tvFansId'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.iv_jiang, "field 'ivJiang'");
    target.ivJiang = finder.castView(view, R.id.iv_jiang, "field 'ivJiang'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.ivPicHeader = null;
    target.tvFansName = null;
    target.tvFansId = null;
    target.tvOrderState = null;
    target.ivJiang = null;
    target.tvOrderPrice = null;
  }
}
