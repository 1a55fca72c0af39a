/*
 * Connects the five views of a lost-info order row to the fields of a LoseOrderViewHolder, and
 * later clears them. bind looks up each id under source through the finder and casts the view to
 * the field's type. unbind sets the same five fields to null, so both lists must match the
 * holder's @Bind fields.
 */
package com.valmevo.app.ui.activity.my.myorder;

import butterknife.ButterKnife;

import com.valmevo.app.R;

public class OrderLvAdapter$LoseOrderViewHolder$$ViewBinder<T extends OrderLvAdapter.LoseOrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // findRequiredView fails with the quoted field description if the layout has no view with
      // this id.
      target.tvMall = finder.castView(finder.findRequiredView(source, R.id.tv_mall, "field 'tvMall'"), R.id.tv_mall, "field 'tvMall'");
      target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
      target.ivNewFlg = finder.castView(finder.findRequiredView(source, R.id.iv_newFlag, "field 'ivNewFlg'"), R.id.iv_newFlag, "field 'ivNewFlg'");
      target.ivPic = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
      target.tvOrder = finder.castView(finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'"), R.id.tv_order, "field 'tvOrder'");
  }

  @Override
  public void unbind(T target) {
      target.tvMall = null;
      target.tvOrderTime = null;
      target.ivNewFlg = null;
      target.ivPic = null;
      target.tvOrder = null;
  }
}
