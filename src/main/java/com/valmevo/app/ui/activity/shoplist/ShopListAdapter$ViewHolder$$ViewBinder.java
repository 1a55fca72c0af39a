/*
 * Fills and clears the fifteen view fields of a ShopListAdapter.ViewHolder. ButterKnife.bind,
 * called from the holder's constructor, finds this binder by its class name and runs bind. unbind
 * nulls the same fields so the holder lets go of its views.
 */
package com.valmevo.app.ui.activity.shoplist;

import butterknife.ButterKnife;

import com.valmevo.app.R;
import com.valmevo.support.view.HHImageView;

public class ShopListAdapter$ViewHolder$$ViewBinder<T extends ShopListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Each line looks up a view by id under source, the row view given to ButterKnife.bind, and
   * casts it to the target field's type. The quoted field name goes into the error ButterKnife
   * raises when a required view is missing or has the wrong type, so every id here must exist in
   * the inflated row layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.ivSelect = finder.castView(finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'");
    target.ivPic = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
    target.ivNewFlg = finder.castView(finder.findRequiredView(source, R.id.iv_newFlag, "field 'ivNewFlg'"), R.id.iv_newFlag, "field 'ivNewFlg'");
    target.tvMall = finder.castView(finder.findRequiredView(source, R.id.tv_mall, "field 'tvMall'"), R.id.tv_mall, "field 'tvMall'");
    target.tvBrand = finder.castView(finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'"), R.id.tv_brand, "field 'tvBrand'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.llTitle = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvOriginalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'"), R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvFlMoney = finder.castView(finder.findRequiredView(source, R.id.tv_fl_money, "field 'tvFlMoney'"), R.id.tv_fl_money, "field 'tvFlMoney'");
    target.pbNum = finder.castView(finder.findRequiredView(source, R.id.pb_num, "field 'pbNum'"), R.id.pb_num, "field 'pbNum'");
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    target.tvState = finder.castView(finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
    target.btnGoQiang = finder.castView(finder.findRequiredView(source, R.id.btn_go_qiang, "field 'btnGoQiang'"), R.id.btn_go_qiang, "field 'btnGoQiang'");
  }

  /**
   * This method must clear the same fields that bind sets. A field added to bind but not here
   * would keep its view reachable after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.ivSelect = null;
    target.ivPic = null;
    target.ivNewFlg = null;
    target.tvMall = null;
    target.tvBrand = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvFlMoney = null;
    target.pbNum = null;
    target.tvNum = null;
    target.tvState = null;
    target.btnGoQiang = null;
  }
}
